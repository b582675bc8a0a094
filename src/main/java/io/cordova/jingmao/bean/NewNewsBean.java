/*
 * Unlike the other row lists, obj holds plain HomeSpeedBean rows, with no subclass.
 */
package io.cordova.jingmao.bean;

import java.util.List;

/** 首页“内部通知”：obj 的每行是 HomeSpeedBean */
public class NewNewsBean {
    private List<HomeSpeedBean> obj;

    public List<HomeSpeedBean> getObj() {
        return obj;
    }

    public void setObj(List<HomeSpeedBean> obj) {
        this.obj = obj;
    }
}
