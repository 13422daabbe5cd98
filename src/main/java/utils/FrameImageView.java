package utils;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows one month's calendar page in the calendar's flipper.
 */
public class FrameImageView extends AppCompatImageView {
    public FrameImageView(Context context) {
        super(context);
    }
}
