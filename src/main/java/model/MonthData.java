package model;

import java.util.ArrayList;

/**
 * One month of day_information_2025.json with its days.
 */
public class MonthData {
    public String monthNo;
    public String month;
    public ArrayList<DayData> days = new ArrayList<>();
}
