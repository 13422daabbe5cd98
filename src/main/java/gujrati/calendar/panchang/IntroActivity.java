/*
 * Runs a three-slide onboarding pager with page dots and a native ad under it, then hands over to
 * MainActivity. On first start onCreate builds the pager and requests the native ad; the ad is
 * filled by populateNativeAdView and swapped in for a shimmer placeholder, or the placeholder is
 * removed on failure. Moving past the last slide or skipping calls finishIntro, which stores INTRO
 * = 1 in the PREFS preferences so later launches go straight to MainActivity. When a shared
 * interstitial is held, a loading dialog shows for 2.5 seconds before the ad, and onStop and
 * onStart pause and restart that wait through pendingAd.
 */
package gujrati.calendar.panchang;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Objects;

import common.LoadingDialog;
import common.ViewIds;

import utils.AppLinks;

public class IntroActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private Button nextButton;
    private LinearLayout bottomLayout;
    private TextView nextLabel;

    /**
     * Rebuilt on every page change by updateDots, one dot per slide.
     */
    private TextView[] dots;
    /**
     * Layout resource ids of the slides; its length sets the page count, the dot count and which
     * page counts as last.
     */
    private int[] pageLayouts;
    private IntroPagerAdapter pagerAdapter;

    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;
    private LoadingDialog loadingDialog;
    /**
     * Main-thread handler that delays the interstitial step by 2500 ms.
     */
    private Handler handler;
    /** The ad step while it waits: onStop holds it back and onStart posts it again. */
    private Runnable pendingAd;
    private NativeAd nativeAd;


    /**
     * ViewPager page change listener
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            // On the last slide the label reads START and the next button is hidden; any other
            // slide restores NEXT and shows the button.
            if (position == pageLayouts.length - 1) {
                nextLabel.setText("START");
                nextButton.setVisibility(View.INVISIBLE);
            } else {
                nextLabel.setText("NEXT");
                nextButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * view pager
     */
    public class IntroPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page inflates its layout with attachToRoot false and adds it to the container
            // itself, returning the view as the page key that isViewFromObject compares by
            // identity and destroyItem removes.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = inflater.inflate(pageLayouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return pageLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    /**
     * Removes all dots and adds a fresh one per slide in the inactive colour, then colours the
     * selected one. The length check keeps an empty layout array from indexing into an empty dots
     * array.
     */
    private void updateDots(int currenitem) {
        dots = new TextView[pageLayouts.length];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(40);
            dots[i].setTextColor(getResources().getColor(R.color.dotInactive));
            dotsLayout.addView(dots[i]);
        }

        if (dots.length > 0)
            dots[currenitem].setTextColor(getResources().getColor(R.color.dotActive));
    }

    /**
     * Returns the index i pages away from the current one after printing i; on page 1 with i = 1
     * it returns 2.
     */
    private int getRelativeItem(int i) {
        System.out.println("CHECK_CURRUNT_ITEM == " + i);
        return viewPager.getCurrentItem() + i;
    }


    /**
     * Replaces the shimmer placeholder with the filled ad; clearing the container first keeps only
     * one ad view in it.
     */
    private void showNativeAd(NativeAdView adView) {
        // Swap the shimmer effect layout and the NativeAdView
        shimmerLayout.stopShimmer();
        shimmerLayout.setVisibility(View.GONE);
        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }

    /**
     * Receives the loaded ad, keeps it so onDestroy can release it, and inflates the ad layout
     * without a parent. The swap is posted to the container, so it runs on the main thread from
     * the view's message queue.
     */
    private void inflateNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.nativeAd, null);
        populateNativeAdView(nativeAd, adView);
        adContainer.post(() -> showNativeAd(adView));

    }

    /**
     * Requests one native ad with video set to start unmuted. Success goes to inflateNativeAd;
     * failure goes to AdLoadFailureListener, which stops the shimmer, hides it and empties the
     * container. onCreate calls this on a new thread.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.nativeAdUnitId));
        builder.forNativeAd(this::inflateNativeAd);

        VideoOptions adOptions = new VideoOptions.Builder()
                .setStartMuted(false)
                .build();
        NativeAdOptions options = new NativeAdOptions.Builder()
                .setVideoOptions(adOptions)
                .build();
        builder.withNativeAdOptions(options);
        builder.withAdListener(new AdLoadFailureListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * These setters are posted by populateNativeAdView; each makes its asset view visible and
     * fills it from the ad.
     */
    private static void setHeadline(NativeAdView adView, NativeAd nativeAd) {
        Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.VISIBLE);
        ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
    }

    private static void setBody(NativeAdView adView, NativeAd nativeAd) {
        Objects.requireNonNull(adView.getBodyView()).setVisibility(View.VISIBLE);
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
    }

    private static void setCallToAction(NativeAdView adView, NativeAd nativeAd) {
        Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.VISIBLE);
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
    }

    private static void setIcon(NativeAdView adView, NativeAd nativeAd) {
        adView.getIconView().setVisibility(View.VISIBLE);
        ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
    }

    /**
     * The rating arrives as a Double and is converted to float for the RatingBar.
     */
    private static void setStarRating(NativeAdView adView, NativeAd nativeAd) {
        ((RatingBar) Objects.requireNonNull(adView.getStarRatingView())).setRating(nativeAd.getStarRating().floatValue());
        adView.getStarRatingView().setVisibility(View.VISIBLE);
    }


    /**
     * Posted by populateNativeAdView after the asset setters are queued.
     */
    private static void attachNativeAd(NativeAdView adView, NativeAd nativeAd) {
        adView.setNativeAd(nativeAd);
    }


    /**
     * The flag is written with apply(), which commits in the background; the check in onCreate
     * reads it on the next launch.
     */
    private void finishIntro() {
        SharedPreferences sharedpreferences = getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putInt("INTRO", 1);
        editor.apply();
        // With no interstitial held in AppLinks, MainActivity opens at once with no dialog.
        if (AppLinks.interstitialAd != null) {
            loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
            // The runnable is kept in pendingAd so onStop can cancel it and onStart can post it
            // again.
            handler.postDelayed(pendingAd = new Runnable() {
                @Override
                public void run() {
                    // Cleared first, so a later onStop or onStart does not cancel or repost a step
                    // that has already run.
                    pendingAd = null;
                    loadingDialog.dismiss();

                    AppLinks.interstitialAd.show(IntroActivity.this);
                    // The callback is set right after show(). Dismissal and failure to show both
                    // open MainActivity, finish this activity and request a new interstitial; a
                    // shown ad clears the shared reference, and adDismissed is true while it is on
                    // screen and false once it is dismissed.
                    AppLinks.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            MainActivity.adDismissed = false;
                            startActivity(new Intent(IntroActivity.this, MainActivity.class));
                            finish();
                            AppLinks.loadInterstitialAd(IntroActivity.this);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            AppLinks.interstitialAd = null;
                            AppLinks.loadInterstitialAd(IntroActivity.this);
                            startActivity(new Intent(IntroActivity.this, MainActivity.class));
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            MainActivity.adDismissed = true;
                            AppLinks.interstitialAd = null;
                            Log.d("TAG", "The ad was shown.");
                        }
                    });
                }
            }, 2500);
        } else {
            startActivity(new Intent(IntroActivity.this, MainActivity.class));
            finish();

        }
    }

    /**
     * Registers each asset view by id and sets the media content, then for every optional asset
     * either hides its view when the ad lacks it or posts a setter that fills it. Null media
     * content or a missing view makes requireNonNull throw NullPointerException.
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(ViewIds.adMedia));
        adView.setHeadlineView(adView.findViewById(ViewIds.adHeadline));
        adView.setBodyView(adView.findViewById(ViewIds.adBody));
        adView.setCallToActionView(adView.findViewById(ViewIds.adCallToAction));
        adView.setIconView(adView.findViewById(ViewIds.adIcon));
        adView.setStarRatingView(adView.findViewById(ViewIds.adStars));

        Objects.requireNonNull(adView.getMediaView()).setMediaContent(Objects.requireNonNull(nativeAd.getMediaContent()));

        if (nativeAd.getHeadline() == null) {
            Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getHeadlineView()).post(() -> setHeadline(adView, nativeAd));
        }

        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getBodyView()).post(() -> setBody(adView, nativeAd));
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getCallToActionView()).post(() -> setCallToAction(adView, nativeAd));
        }

        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getIconView()).post(() -> setIcon(adView, nativeAd));
        }

        if (nativeAd.getStarRating() == null) {
            Objects.requireNonNull(adView.getStarRatingView()).setVisibility(View.GONE);
        } else {
            Objects.requireNonNull(adView.getStarRatingView()).post(() -> setStarRating(adView, nativeAd));
        }

        adView.post(() -> attachNativeAd(adView, nativeAd));

        // For video ads a lifecycle callback is registered whose onVideoEnd only defers to the
        // base class.
        VideoController vc = Objects.requireNonNull(nativeAd.getMediaContent()).getVideoController();

        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }

    }


    /**
     * button next click
     */
    public void btnNextClick(View v) {
        // checking for last page
        // if last page home screen will be launched
        int current = getRelativeItem(1);
        // With three slides, pressing next on the last one (index 2) gives 3, which is not below
        // the length, so the intro ends.
        if (current < pageLayouts.length) {
            // move to next screen
            viewPager.setCurrentItem(current);
        } else {
            finishIntro();
        }
    }

    /**
     * Skipping ends the intro from any slide.
     */
    public void btnSkipClick(View v) {
        finishIntro();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityIntro);

        SharedPreferences sharedpreferences = getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        int intro = sharedpreferences.getInt("INTRO", 0);
        // finish() does not return, so the rest of onCreate still runs for this instance before it
        // closes.
        if (intro == 1) {
            startActivity(new Intent(IntroActivity.this, MainActivity.class));
            finish();
        }
        loadingDialog = new LoadingDialog(this);
        handler = new Handler(Looper.getMainLooper());

        viewPager = findViewById(ViewIds.introPager);
        dotsLayout = findViewById(ViewIds.dotsLayout);
        nextButton = findViewById(ViewIds.nextButton);
        bottomLayout = findViewById(ViewIds.bottomLayout);
        nextLabel = findViewById(ViewIds.nextLabel);

        // layouts of all welcome sliders
        pageLayouts = new int[]{
                R.layout.introSlide1,
                R.layout.introSlide2,
                R.layout.introSlide3};

        // adding bottom dots
        updateDots(0);

        pagerAdapter = new IntroPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        shimmerLayout = findViewById(ViewIds.nativeShimmer);
        adContainer = findViewById(ViewIds.nativeAdContainer);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();

        // The ad request starts off the main thread; its result reaches the views through
        // View.post in inflateNativeAd.
        new Thread(this::loadNativeAd).start();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the dialog again and restarts the full 2500 ms delay, not the time that was left.
        if (pendingAd != null) {
            loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
            handler.postDelayed(pendingAd, 2500);
        }
    }

    /** The dialog goes before the state is saved, so it is never dismissed or restored later. */
    @Override
    protected void onStop() {
        super.onStop();
        if (pendingAd != null) {
            // pendingAd stays set after the callback is removed, which lets onStart post it again.
            handler.removeCallbacks(pendingAd);
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the native ad kept by inflateNativeAd before the activity is torn down.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

}
