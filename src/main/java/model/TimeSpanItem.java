package model;

/**
 * One span of the panchak, vichudo or varsad nakshatra lists; blank fields are not shown.
 */
public class TimeSpanItem {
    public String name;
    public String start;
    public String end;
    public String status;
}
