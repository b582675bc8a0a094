package io.cordova.jingmao.bean;

/** 新闻列表的一行（newsTitle / newsDate / newsHref） */
public class ItemNewsBean2 extends HomeSpeedBean {
}
