/*
 * Student schedule response: a success flag plus attributes, whose courseListTopTwo list carries
 * course rows. It mirrors ClassInfoBean, but its rows extend StudentClassItemBean rather than
 * ClassItemBean, so the two response types are not interchangeable.
 */
package io.cordova.jingmao.bean;

import java.util.List;

/** 学生课表 */
public class StudentClassInfoBean {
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

    /**
     * Adds a class name and a classroom name on top of the inherited course fields, so a row
     * carries both courseAdressName and courseClassRoomName as separate strings.
     */
    public static class CourseListTopTwo extends StudentClassItemBean {
        private String courseClassName;
        private String courseClassRoomName;

        public String getCourseClassName() {
            return courseClassName;
        }

        public void setCourseClassName(String courseClassName) {
            this.courseClassName = courseClassName;
        }

        public String getCourseClassRoomName() {
            return courseClassRoomName;
        }

        public void setCourseClassRoomName(String courseClassRoomName) {
            this.courseClassRoomName = courseClassRoomName;
        }
    }
}
