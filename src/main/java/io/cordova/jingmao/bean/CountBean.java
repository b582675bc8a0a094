/*
 * Wraps a single obj value, kept as an unparsed String.
 */
package io.cordova.jingmao.bean;

public class CountBean {
    private String obj;

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
