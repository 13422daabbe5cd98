package gujrati.calendar.panchang.custom;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The flag starts false, so canScrollVertically() returns false until setScrollEnabled(true); while
 * false, super.canScrollVertically() is never called.
 */
public class CustomGridLayoutManager extends LinearLayoutManager {
    // Whether scrolling is allowed
    private boolean scrollEnabled = false;

    public CustomGridLayoutManager(Context context) {
        super(context);

    }

    // Method to set scrolling enabled state
    public void setScrollEnabled(boolean isLoading) {
        scrollEnabled = isLoading;
    }

    // Scrolls only while enabled
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
