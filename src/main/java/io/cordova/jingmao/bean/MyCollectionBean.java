/*
 * Favorites response: a success flag plus obj, a list of ObjBean rows that inherit the name,
 * image, id, URL and secret fields of NewAppBean.AppInfo and add an icon object.
 */
package io.cordova.jingmao.bean;

import java.util.List;

/** 我的收藏 */
public class MyCollectionBean {
    private boolean success;
    private List<ObjBean> obj;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean extends NewAppBean.AppInfo {
        /**
         * Unlike NewAppBean.Apps, where portalAppIcon is a String, here it is a nested object
         * whose templetAppImage carries the image value.
         */
        private PortalAppIconBean portalAppIcon;

        public PortalAppIconBean getPortalAppIcon() {
            return portalAppIcon;
        }

        public void setPortalAppIcon(PortalAppIconBean portalAppIcon) {
            this.portalAppIcon = portalAppIcon;
        }

        public static class PortalAppIconBean {
            private String templetAppImage;

            public String getTempletAppImage() {
                return templetAppImage;
            }

            public void setTempletAppImage(String templetAppImage) {
                this.templetAppImage = templetAppImage;
            }
        }
    }
}
