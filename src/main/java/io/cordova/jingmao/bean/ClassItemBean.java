/*
 * Plain holder for one course row: four String fields with getters and setters and no logic, so
 * any value never set stays null. ClassInfoBean.CourseListTopTwo extends it unchanged, so a field
 * added here appears on every teacher course row.
 */
package io.cordova.jingmao.bean;

/** 教师课表的一节课（ClassInfoBean.CourseListTopTwo 同形） */
public class ClassItemBean {
    private String undergraduateJuniorCourseName;
    private String undergraduateJuniorCourseAdressName;
    /**
     * Section and date are kept as raw strings, so sorting or grouping rows by them needs the
     * caller to parse them first.
     */
    private String undergraduateJuniorCourseSection;
    private String undergraduateJuniorCourseDate;

    public String getUndergraduateJuniorCourseName() {
        return undergraduateJuniorCourseName;
    }

    public void setUndergraduateJuniorCourseName(String undergraduateJuniorCourseName) {
        this.undergraduateJuniorCourseName = undergraduateJuniorCourseName;
    }

    public String getUndergraduateJuniorCourseAdressName() {
        return undergraduateJuniorCourseAdressName;
    }

    public void setUndergraduateJuniorCourseAdressName(String undergraduateJuniorCourseAdressName) {
        this.undergraduateJuniorCourseAdressName = undergraduateJuniorCourseAdressName;
    }

    public String getUndergraduateJuniorCourseSection() {
        return undergraduateJuniorCourseSection;
    }

    public void setUndergraduateJuniorCourseSection(String undergraduateJuniorCourseSection) {
        this.undergraduateJuniorCourseSection = undergraduateJuniorCourseSection;
    }

    public String getUndergraduateJuniorCourseDate() {
        return undergraduateJuniorCourseDate;
    }

    public void setUndergraduateJuniorCourseDate(String undergraduateJuniorCourseDate) {
        this.undergraduateJuniorCourseDate = undergraduateJuniorCourseDate;
    }
}
