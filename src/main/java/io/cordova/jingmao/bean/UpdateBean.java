/*
 * Update-check response: a success flag, msg text and an obj with a version number and a download
 * address. Both obj values are strings and obj is null when never set, so callers check it before
 * reading.
 */
package io.cordova.jingmao.bean;

/** 版本更新信息 */
public class UpdateBean {
    private boolean success;
    private String msg;
    private Obj obj;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Obj getObj() {
        return obj;
    }

    public void setObj(Obj obj) {
        this.obj = obj;
    }

    public static class Obj {
        /**
         * The version is text, so comparing it with the installed version needs parsing, since
         * string order differs from numeric order: "1.10" sorts before "1.9" because '1' comes
         * before '9'.
         */
        private String portalVersionNumber;
        private String portalVersionDownloadAdress;

        public String getPortalVersionNumber() {
            return portalVersionNumber;
        }

        public void setPortalVersionNumber(String portalVersionNumber) {
            this.portalVersionNumber = portalVersionNumber;
        }

        public String getPortalVersionDownloadAdress() {
            return portalVersionDownloadAdress;
        }

        public void setPortalVersionDownloadAdress(String portalVersionDownloadAdress) {
            this.portalVersionDownloadAdress = portalVersionDownloadAdress;
        }
    }
}
