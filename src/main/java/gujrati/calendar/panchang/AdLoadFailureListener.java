package gujrati.calendar.panchang;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * On native ad failure, stops and hides IntroActivity's shimmer and empties its ad container,
 * using its package-private fields.
 */
class AdLoadFailureListener extends AdListener {
    final IntroActivity activity;

    AdLoadFailureListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // Stop the shimmer effect and remove the ad container on ad load failure
        activity.shimmerLayout.stopShimmer();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.adContainer.removeAllViews();

    }
}
