/*
 * Current-week response: a success flag plus attributes holding currentWeekDay. attributes is null
 * when never set, so check it before reading the value.
 */
package io.cordova.jingmao.bean;

/** 当前教学周 */
public class ClassInfoWeekBean {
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
        /**
         * Held as a String even when it carries a number, so any arithmetic needs the caller to
         * parse it and to handle null first.
         */
        private String currentWeekDay;

        public String getCurrentWeekDay() {
            return currentWeekDay;
        }

        public void setCurrentWeekDay(String currentWeekDay) {
            this.currentWeekDay = currentWeekDay;
        }
    }
}
