/*
 * Base row type that AnnouncementListBean.Obj, HomeNewsBean.Obj, OAMessageNewBean.Obj and
 * ItemNewsBean2 extend without adding fields, so a change here reshapes all of them. Any field
 * never set reads as null.
 */
package io.cordova.jingmao.bean;

/** 新闻/通知列表的一行：标题、日期、链接（其它行 bean 继承它） */
public class HomeSpeedBean {
    private String newsTitle;
    private String newsDate;
    private String newsHref;

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsHref() {
        return newsHref;
    }

    public void setNewsHref(String newsHref) {
        this.newsHref = newsHref;
    }
}
