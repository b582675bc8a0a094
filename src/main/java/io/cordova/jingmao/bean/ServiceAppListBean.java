/*
 * Nests empty ObjBean and AppsBean classes that hold no fields.
 */
package io.cordova.jingmao.bean;

public class ServiceAppListBean {

    public static class ObjBean {

        public static class AppsBean {
        }
    }
}
