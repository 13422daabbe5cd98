package common;

import gujrati.calendar.panchang.R;

/**
 * Names the app's colour resources by the names its code uses; the ids come from the R class
 * that aapt generates.
 */
public final class ColorIds {
    public static final int dotActive = R.color.dotActive;
    public static final int dotInactive = R.color.dotInactive;
}
