/*
 * Response holding a list of config rows, each a name and value pair of Strings; the list is null
 * until set.
 */
package io.cordova.jingmao.bean;

import java.util.List;

/** 首页消息栏目配置（configName 栏目名，configValue 可见的角色） */
public class NoticeInfoBean {
    private List<Obj> obj;

    public List<Obj> getObj() {
        return obj;
    }

    public void setObj(List<Obj> obj) {
        this.obj = obj;
    }

    public static class Obj {
        /**
         * Held as one String, so several roles packed into it would have to be split by the
         * caller.
         */
        private String configValue;
        private String configName;

        public String getConfigValue() {
            return configValue;
        }

        public void setConfigValue(String configValue) {
            this.configValue = configValue;
        }

        public String getConfigName() {
            return configName;
        }

        public void setConfigName(String configName) {
            this.configName = configName;
        }
    }
}
