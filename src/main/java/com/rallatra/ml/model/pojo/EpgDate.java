package com.rallatra.ml.model.pojo;

/**
 * One day of the full EPG: its short weekday name, day of month and "yyyy-MM-dd" date.
 */
public class EpgDate {
    /**
     * No constructor fills these, so each field stays null until its setter runs.
     */
    private String day;
    private String dayNumber;
    private String fullDate;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(String dayNumber) {
        this.dayNumber = dayNumber;
    }

    public String getFullDate() {
        return fullDate;
    }

    public void setFullDate(String fullDate) {
        this.fullDate = fullDate;
    }
}
