/*
 * Nests Obj, a row type that inherits HomeSpeedBean's fields and adds none.
 */
package io.cordova.jingmao.bean;

public class HomeNewsBean {

    public static class Obj extends HomeSpeedBean {
    }
}
