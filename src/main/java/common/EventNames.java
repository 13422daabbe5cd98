/*
 * Twelve string constants, January to December, each equal to its own lowercase month name; the
 * calendar test expects the last AppLinks log message to be the shown month's name.
 */
package common;

/**
 * Event names logged when a month page of the calendar is shown.
 */
public final class EventNames {
    public static final String january = "january";
    public static final String february = "february";
    public static final String march = "march";
    public static final String april = "april";
    public static final String may = "may";
    public static final String june = "june";
    public static final String july = "july";
    public static final String august = "august";
    public static final String september = "september";
    public static final String october = "october";
    public static final String november = "november";
    public static final String december = "december";
}
