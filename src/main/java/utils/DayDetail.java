package utils;

/**
 * One holiday of holidayList.json.
 */
public class DayDetail {
    public String date;
    public String day;
    public String shortDetail;
    public String fullDetail;
}
