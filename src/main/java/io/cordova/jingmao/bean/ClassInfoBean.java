/*
 * Teacher schedule response: a success flag plus attributes, whose courseListTopTwo list carries
 * the course rows. The row type adds nothing to ClassItemBean. attributes and the list both stay
 * null until set, so callers check each before iterating.
 */
package io.cordova.jingmao.bean;

import java.util.List;

/** 教师课表 */
public class ClassInfoBean {
    private boolean success;
    private Attributes attributes;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public static class Attributes {
        private List<CourseListTopTwo> courseListTopTwo;

        public List<CourseListTopTwo> getCourseListTopTwo() {
            return courseListTopTwo;
        }

        public void setCourseListTopTwo(List<CourseListTopTwo> courseListTopTwo) {
            this.courseListTopTwo = courseListTopTwo;
        }
    }

    public static class CourseListTopTwo extends ClassItemBean {
    }
}
