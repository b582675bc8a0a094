/*
 * Plain holder of four String fields with getters and setters;
 * StudentClassInfoBean.CourseListTopTwo extends it, so a field added here appears on every student
 * course row.
 */
package io.cordova.jingmao.bean;

/** 学生课表的一节课 */
public class StudentClassItemBean {
    private String courseName;
    private String courseAdressName;
    /**
     * Section and date are strings, so sorting or comparing rows needs the caller to parse them;
     * both stay null when never set.
     */
    private String courseSection;
    private String courseDate;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseAdressName() {
        return courseAdressName;
    }

    public void setCourseAdressName(String courseAdressName) {
        this.courseAdressName = courseAdressName;
    }

    public String getCourseSection() {
        return courseSection;
    }

    public void setCourseSection(String courseSection) {
        this.courseSection = courseSection;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }
}
