/*
 * Menu response tree: a success flag, then obj with three lists whose elements each hold
 * childMenus, and each child menu groups apps under a module code and name. Reaching one app goes
 * obj, then one of the three lists, then childMenus, then apps, and every level stays null when
 * never set, so each step needs a null check. Apps inherits the shared app fields from AppInfo and
 * adds icon, intranet and Android-specific ones.
 */
package io.cordova.jingmao.bean;

import java.util.List;

/** 应用菜单：首页(index)、个人中心(myCenter)、服务(appCenter) */
public class NewAppBean {
    private boolean success;
    private Obj obj;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Obj getObj() {
        return obj;
    }

    public void setObj(Obj obj) {
        this.obj = obj;
    }

    public static class Obj {
        /**
         * The three lists are independent of each other and each stays null when never set.
         */
        private List<Index> index;
        private List<MyCenter> myCenter;
        private List<AppCenter> appCenter;

        public List<Index> getIndex() {
            return index;
        }

        public void setIndex(List<Index> index) {
            this.index = index;
        }

        public List<MyCenter> getMyCenter() {
            return myCenter;
        }

        public void setMyCenter(List<MyCenter> myCenter) {
            this.myCenter = myCenter;
        }

        public List<AppCenter> getAppCenter() {
            return appCenter;
        }

        public void setAppCenter(List<AppCenter> appCenter) {
            this.appCenter = appCenter;
        }
    }

    /**
     * Shared shape of the three menu lists; Index, MyCenter and AppCenter only subclass it so each
     * list keeps its own element type.
     */
    public static class Menu {
        private List<ChildMenus> childMenus;

        public List<ChildMenus> getChildMenus() {
            return childMenus;
        }

        public void setChildMenus(List<ChildMenus> childMenus) {
            this.childMenus = childMenus;
        }
    }

    /**
     * Empty subclass, so a field added here affects only the index list.
     */
    public static class Index extends Menu {
    }

    public static class MyCenter extends Menu {
    }

    public static class AppCenter extends Menu {
    }

    /**
     * One module group: modulesCode and modulesName label it and apps lists the entries under it;
     * apps is null when never set.
     */
    public static class ChildMenus {
        private String modulesCode;
        private String modulesName;
        private List<Apps> apps;

        public String getModulesCode() {
            return modulesCode;
        }

        public void setModulesCode(String modulesCode) {
            this.modulesCode = modulesCode;
        }

        public String getModulesName() {
            return modulesName;
        }

        public void setModulesName(String modulesName) {
            this.modulesName = modulesName;
        }

        public List<Apps> getApps() {
            return apps;
        }

        public void setApps(List<Apps> apps) {
            this.apps = apps;
        }
    }

    /** 应用的公共字段（MyCollectionBean.ObjBean 也用） */
    public static class AppInfo {
        private String appName;
        private String appImages;
        private String appId;
        private String appUrl;
        private String appSecret;

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getAppImages() {
            return appImages;
        }

        public void setAppImages(String appImages) {
            this.appImages = appImages;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public String getAppSecret() {
            return appSecret;
        }

        public void setAppSecret(String appSecret) {
            this.appSecret = appSecret;
        }
    }

    /**
     * Menu entry: the AppInfo fields plus an icon string, an intranet marker and an Android schema
     * and download link.
     */
    public static class Apps extends AppInfo {
        private String portalAppIcon;
        /**
         * An int that reads 0 when never set; this class attaches no meaning to any value.
         */
        private int appIntranet;
        /**
         * This and appAndroidDownloadLink are plain strings that stay null when never set; nothing
         * here checks their format.
         */
        private String appAndroidSchema;
        private String appAndroidDownloadLink;

        public String getPortalAppIcon() {
            return portalAppIcon;
        }

        public void setPortalAppIcon(String portalAppIcon) {
            this.portalAppIcon = portalAppIcon;
        }

        public int getAppIntranet() {
            return appIntranet;
        }

        public void setAppIntranet(int appIntranet) {
            this.appIntranet = appIntranet;
        }

        public String getAppAndroidSchema() {
            return appAndroidSchema;
        }

        public void setAppAndroidSchema(String appAndroidSchema) {
            this.appAndroidSchema = appAndroidSchema;
        }

        public String getAppAndroidDownloadLink() {
            return appAndroidDownloadLink;
        }

        public void setAppAndroidDownloadLink(String appAndroidDownloadLink) {
            this.appAndroidDownloadLink = appAndroidDownloadLink;
        }
    }
}
