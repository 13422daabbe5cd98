package utils;

import java.util.ArrayList;

/**
 * One month of holidayList.json with its holidays.
 */
public class MonthData {
    public String monthName;
    public ArrayList<DayDetail> details = new ArrayList<>();
}
