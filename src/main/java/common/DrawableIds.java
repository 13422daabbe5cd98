package common;

import gujrati.calendar.panchang.R;

/**
 * Names the app's drawable resources by the names its code uses; the ids come from the R class
 * that aapt generates.
 */
public final class DrawableIds {
    public static final int babymonth_icon = R.drawable.babymonth_icon;
    public static final int bgImg1 = R.drawable.bgImg1;
    public static final int bgImg10 = R.drawable.bgImg10;
    public static final int bgImg11 = R.drawable.bgImg11;
    public static final int bgImg12 = R.drawable.bgImg12;
    public static final int bgImg13 = R.drawable.bgImg13;
    public static final int bgImg2 = R.drawable.bgImg2;
    public static final int bgImg3 = R.drawable.bgImg3;
    public static final int bgImg4 = R.drawable.bgImg4;
    public static final int bgImg5 = R.drawable.bgImg5;
    public static final int bgImg6 = R.drawable.bgImg6;
    public static final int bgImg7 = R.drawable.bgImg7;
    public static final int bgImg9 = R.drawable.bgImg9;
    public static final int fimg1 = R.drawable.fimg1;
    public static final int fimg10 = R.drawable.fimg10;
    public static final int fimg11 = R.drawable.fimg11;
    public static final int fimg12 = R.drawable.fimg12;
    public static final int fimg2 = R.drawable.fimg2;
    public static final int fimg3 = R.drawable.fimg3;
    public static final int fimg4 = R.drawable.fimg4;
    public static final int fimg5 = R.drawable.fimg5;
    public static final int fimg6 = R.drawable.fimg6;
    public static final int fimg7 = R.drawable.fimg7;
    public static final int fimg8 = R.drawable.fimg8;
    public static final int fimg9 = R.drawable.fimg9;
    public static final int main_banner = R.drawable.main_banner;
    public static final int month_bg_1 = R.drawable.month_bg_1;
    public static final int month_bg_10 = R.drawable.month_bg_10;
    public static final int month_bg_11 = R.drawable.month_bg_11;
    public static final int month_bg_12 = R.drawable.month_bg_12;
    public static final int month_bg_2 = R.drawable.month_bg_2;
    public static final int month_bg_3 = R.drawable.month_bg_3;
    public static final int month_bg_4 = R.drawable.month_bg_4;
    public static final int month_bg_5 = R.drawable.month_bg_5;
    public static final int month_bg_6 = R.drawable.month_bg_6;
    public static final int month_bg_7 = R.drawable.month_bg_7;
    public static final int month_bg_8 = R.drawable.month_bg_8;
    public static final int month_bg_9 = R.drawable.month_bg_9;
    public static final int promoBanner = R.drawable.promoBanner;
    public static final int promo_app_icon = R.drawable.promo_app_icon;
    public static final int promo_banner = R.drawable.promo_banner;
    public static final int themeBg0 = R.drawable.themeBg0;
    public static final int themeBg1 = R.drawable.themeBg1;
    public static final int themeBg10 = R.drawable.themeBg10;
    public static final int themeBg11 = R.drawable.themeBg11;
    public static final int themeBg2 = R.drawable.themeBg2;
    public static final int themeBg3 = R.drawable.themeBg3;
    public static final int themeBg4 = R.drawable.themeBg4;
    public static final int themeBg5 = R.drawable.themeBg5;
    public static final int themeBg6 = R.drawable.themeBg6;
    public static final int themeBg7 = R.drawable.themeBg7;
    public static final int themeBg8 = R.drawable.themeBg8;
    public static final int themeBg9 = R.drawable.themeBg9;
}
