package common;

import gujrati.calendar.panchang.R;

/**
 * Names the app's animation resources by the names its code uses; the ids come from the R class
 * that aapt generates.
 */
public final class AnimationIds {
    public static final int anim_left_to_right = R.anim.anim_left_to_right;
    public static final int anim_right_to_left = R.anim.anim_right_to_left;
    public static final int anim_zoom_in = R.anim.anim_zoom_in;
    public static final int shake_anim3 = R.anim.shake_anim3;
}
