/*
 * Holds a list of message rows in obj; each Obj pairs display text (title, content, sender,
 * nickname, send time) with a backlogDetailId, a backlogDetailState and a mobile URL. The list is
 * null until set, so callers check it before iterating.
 */
package io.cordova.jingmao.bean;

import java.util.List;

/** 待办/已办消息列表 */
public class MessageBean {
    private List<Obj> obj;

    public List<Obj> getObj() {
        return obj;
    }

    public void setObj(List<Obj> obj) {
        this.obj = obj;
    }

    public static class Obj {
        /**
         * A plain mutable flag that reads false until setSelect is called; nothing in this class
         * ties it to the other fields.
         */
        private boolean select;
        private String memberNickname;
        private String messageTitle;
        /**
         * Send time is kept as text here, unlike the long messageSendTime in SysMsgBean.ObjBean.
         */
        private String messageSendTime;
        /**
         * An int, so it reads 0 when never set, which cannot be told apart from a real state of 0.
         */
        private int backlogDetailState;
        private String senderName;
        /**
         * Also an int defaulting to 0, so a row whose id was never set reports 0.
         */
        private int backlogDetailId;
        private String messageMobileUrl;
        private String messageContent;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getMemberNickname() {
            return memberNickname;
        }

        public void setMemberNickname(String memberNickname) {
            this.memberNickname = memberNickname;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public String getMessageSendTime() {
            return messageSendTime;
        }

        public void setMessageSendTime(String messageSendTime) {
            this.messageSendTime = messageSendTime;
        }

        public int getBacklogDetailState() {
            return backlogDetailState;
        }

        public void setBacklogDetailState(int backlogDetailState) {
            this.backlogDetailState = backlogDetailState;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public int getBacklogDetailId() {
            return backlogDetailId;
        }

        public void setBacklogDetailId(int backlogDetailId) {
            this.backlogDetailId = backlogDetailId;
        }

        public String getMessageMobileUrl() {
            return messageMobileUrl;
        }

        public void setMessageMobileUrl(String messageMobileUrl) {
            this.messageMobileUrl = messageMobileUrl;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }
    }
}
