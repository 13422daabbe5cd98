package common;

import gujrati.calendar.panchang.R;

/**
 * Names the app's layout resources by the names its code uses; the ids come from the R class
 * that aapt generates.
 */
public final class LayoutIds {
    public static final int activityHoliday = R.layout.activityHoliday;
    public static final int activityIntro = R.layout.activityIntro;
    public static final int activity_calendar_start = R.layout.activity_calendar_start;
    public static final int activity_chogadhiya = R.layout.activity_chogadhiya;
    public static final int activity_day_info_detail = R.layout.activity_day_info_detail;
    public static final int activity_gujarati_choghadiya = R.layout.activity_gujarati_choghadiya;
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_privacy = R.layout.activity_privacy;
    public static final int custom_banner_ad = R.layout.custom_banner_ad;
    public static final int dialog_exit = R.layout.dialog_exit;
    public static final int dialog_loading = R.layout.dialog_loading;
    public static final int dialog_reward_ad = R.layout.dialog_reward_ad;
    public static final int introSlide1 = R.layout.introSlide1;
    public static final int introSlide2 = R.layout.introSlide2;
    public static final int introSlide3 = R.layout.introSlide3;
    public static final int item_choghadiya = R.layout.item_choghadiya;
    public static final int item_holiday = R.layout.item_holiday;
    public static final int item_holiday_month = R.layout.item_holiday_month;
    public static final int item_month_day = R.layout.item_month_day;
    public static final int item_time_span = R.layout.item_time_span;
    public static final int listActivity = R.layout.listActivity;
    public static final int nativeAd = R.layout.nativeAd;
    public static final int native_small_template_ad = R.layout.native_small_template_ad;
}
