/*
 * Response whose obj list feeds NoticeNewsAdapter; each Obj row inherits HomeSpeedBean's fields
 * unchanged.
 */
package io.cordova.jingmao.bean;

import java.util.List;

public class OAMessageNewBean {
    private List<Obj> obj;

    public List<Obj> getObj() {
        return obj;
    }

    public void setObj(List<Obj> obj) {
        this.obj = obj;
    }

    public static class Obj extends HomeSpeedBean {
    }
}
