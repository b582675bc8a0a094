/*
 * Response holding a list of ObjBean messages, each with a title, sender, content, URL, id and a
 * numeric send time. The list is null until set; HomeNoticeAdapter is typed over these rows.
 */
package io.cordova.jingmao.bean;

import java.util.List;

/** 系统消息（首页滚动条） */
public class SysMsgBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private String messageTitle;
        /**
         * A long, unlike MessageBean's text send time; it reads 0 when never set, and turning it
         * into a date is left to the caller.
         */
        private long messageSendTime;
        private String messageSender;
        /**
         * Held as given; nothing here checks the URL.
         */
        private String messageUrl;
        private String messageContent;
        /**
         * The id is a String, so comparisons must use equals rather than ==.
         */
        private String messageId;

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public long getMessageSendTime() {
            return messageSendTime;
        }

        public void setMessageSendTime(long messageSendTime) {
            this.messageSendTime = messageSendTime;
        }

        public String getMessageSender() {
            return messageSender;
        }

        public void setMessageSender(String messageSender) {
            this.messageSender = messageSender;
        }

        public String getMessageUrl() {
            return messageUrl;
        }

        public void setMessageUrl(String messageUrl) {
            this.messageUrl = messageUrl;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }
    }
}
