package common;

import gujrati.calendar.panchang.R;

/**
 * Names the app's string resources by the names its code uses; the ids come from the R class
 * that aapt generates.
 */
public final class StringIds {
    public static final int bannerAdUnitId = R.string.bannerAdUnitId;
    public static final int banner_ad_id = R.string.banner_ad_id;
    public static final int banner_ad_unit_id = R.string.banner_ad_unit_id;
    public static final int chogadhiya_banner_id = R.string.chogadhiya_banner_id;
    public static final int day_info_banner_id = R.string.day_info_banner_id;
    public static final int exit_banner_ad_id = R.string.exit_banner_ad_id;
    public static final int gujarati_choghadiya_banner_id = R.string.gujarati_choghadiya_banner_id;
    public static final int interstitial_ad_id = R.string.interstitial_ad_id;
    public static final int nativeAdUnitId = R.string.nativeAdUnitId;
    public static final int rewarded_ad_id = R.string.rewarded_ad_id;
}
