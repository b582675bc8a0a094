/*
 * Declares an empty class with no fields or methods.
 */
package io.cordova.jingmao.bean;

public class ItemNewsBean {
}
