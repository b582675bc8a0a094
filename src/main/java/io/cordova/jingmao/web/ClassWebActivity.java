/*
 * Picks the address when the page loads, from the stored role codes. Any value containing the text
 * teacher selects the teacher page; every other value, including an empty one, selects the student
 * page.
 */
package io.cordova.jingmao.web;

import io.cordova.jingmao.UrlRes;
import io.cordova.jingmao.utils.SPUtils;

/**
 * The timetable page: the teacher or the student one, by the stored role codes.
 */
public class ClassWebActivity extends BaseWebActivity {
    @Override
    protected String getUrl() {
        if (((String) SPUtils.get(this, "rolecodes", "")).contains("teacher")) {
            return UrlRes.teacherClassUrl;
        }
        return UrlRes.studentClassUrl;
    }
}
