/*
 * Plain holder of public text fields; MonthAdapter joins several into one row, where a null field
 * prints as the word null instead of failing.
 */
package model;

/**
 * One day of day_information_2025.json.
 */
public class DayData {
    public String liveDate;
    public String date;
    public String detail;
    public String fullDate;
    public String fullDay;
    public String suryoday;
    public String suryast;
    public String chandroday;
    public String chandrast;
    public String vikramSavant;
    public String monthName;
    public String tithi;
    public String nakshtra;
    public String paksh;
    public String yog;
    public String chandraashiLatter;
}
