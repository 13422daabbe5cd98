/*
 * Runs the app's month screen: a ViewFlipper holds twelve full-screen frame images, one per month,
 * and opens on the device's current month. The surrounding buttons and layouts are re-skinned to
 * match whichever frame is showing. onCreate builds an adaptive banner with a shimmer placeholder
 * and a promo-card fallback, finds the views, formats today's date in Gujarati, fills the flipper
 * and then wires the taps. Three of the taps go through the interstitial held in AppLinks: a
 * loading dialog appears, the ad step waits 2.5 seconds in pendingAd, and the target screen opens
 * after the ad closes or fails, or at once when no ad is ready. onStop and onStart pause and
 * resume that waiting step, and MainActivity.adDismissed is true while an ad is on screen.
 */
package gujrati.calendar.panchang;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import common.EventNames;
import common.ViewIds;
import common.LoadingDialog;

import utils.AppLinks;
import utils.FrameImageView;
import utils.ShakeInterpolator;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * All state lives in instance fields apart from frameIds. The screens opened from here get the
 * month through static setters on their classes, not through intent extras.
 */
public class CalendarStartActivity extends AppCompatActivity {

    /**
     * bottomLayout, containerLayout and the three buttons are the five views updateBackgrounds
     * re-skins. For a given month, all five get the same drawable.
     */
    private LinearLayout bottomLayout;
    private TextView dateText;
    private Button footerButton;
    private Button leftButton;

    private RelativeLayout containerLayout;
    private Button rightButton;
    private ImageView dayInfoImage;

    /**
     * previousImage and nextImage flip months. dayInfoImage, holidayImage and choghadiyaImage go
     * through the interstitial step. shareImage and rateImage open a chooser or a dialog.
     */
    private ImageView previousImage;
    private ImageView nextImage;
    private ImageView shareImage;
    private ImageView holidayImage;
    private ImageView choghadiyaImage;
    private ImageView rateImage;

    /**
     * Created once in onCreate. It covers the 2.5-second wait before an interstitial and is
     * dismissed either by the delayed step itself or by onStop.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created and loaded in onCreate and destroyed in onDestroy.
     */
    private BaseAdView adView;
    /**
     * Bound to the main looper, so the delayed ad step runs on the UI thread, where it can dismiss
     * the dialog and show the ad.
     */
    private Handler mainHandler;
    /** A tap's ad step while it waits: onStop holds it back and onStart posts it again. */
    private Runnable pendingAd;

    /**
     * Gets one child per entry in frameIds, in the same order. A child index from 0 to 11
     * therefore doubles as the month index for updateBackgrounds and for the screens opened from
     * here.
     */
    private ViewFlipper flipper;
    /**
     * Holds each frame view at its index in frameIds; filled by loadFrameImage.
     */
    private ImageView[] frameViews;
    /**
     * Twelve frames. Position i is displayed when Calendar.MONTH returns i, and that same index is
     * what the holiday and day-info screens receive.
     */
    private static int[] frameIds = {R.drawable.fimg1, R.drawable.fimg2, R.drawable.fimg3, R.drawable.fimg4, R.drawable.fimg5, R.drawable.fimg6, R.drawable.fimg7, R.drawable.fimg8, R.drawable.fimg9, R.drawable.fimg10, R.drawable.fimg11, R.drawable.fimg12};
    private int pageIndex = 0;

    /**
     * The shimmer occupies the ad slot until the banner loads or fails. adContainer then holds
     * either the banner or the fallback card.
     */
    private ShimmerFrameLayout shimmerLayout;
    private LinearLayout adContainer;

    /**
     * Plays one-shot slide animations on the two side buttons in opposite directions. It is called
     * from setupClickListeners, so it replays whenever the listeners are set up again.
     */
    private void animateButtons() {
        final Animation leftAnim = AnimationUtils.loadAnimation(this, R.anim.anim_right_to_left);
        leftButton.startAnimation(leftAnim);
        final Animation rightAnim = AnimationUtils.loadAnimation(this, R.anim.anim_left_to_right);
        rightButton.startAnimation(rightAnim);
    }

    /**
     * Converts the screen width from pixels to density-independent units, which the adaptive
     * banner API takes. The SDK then picks the banner height for that width in the current
     * orientation.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidthPixels = displayMetrics.widthPixels;
        // The int cast truncates: 1080 px at density 3.0 gives 360, and 1080 px at density 2.625
        // gives 411 rather than 411.43.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Reads the index of the child the flipper is showing. For that index it logs one month
     * analytics event and gives all five skinned views the same background drawable. The drawables
     * do not follow the index in numeric order, so the mapping lives only in these branches. An
     * index outside 0..11 matches no branch and leaves the backgrounds as they were. Called once
     * in onCreate after the flipper is filled and again after every flip.
     */
    private void updateBackgrounds() {
        // Handle background updates based on the current flipper view
        if (flipper.indexOfChild(flipper.getCurrentView()) == 0) {
            // Index 0 pairs with EventNames.january, in line with the zero-based Calendar.MONTH
            // numbering used in onCreate.
            AppLinks.logEvent(this, EventNames.january);
            leftButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg1));
            rightButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg1));
            footerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg1));
            containerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg1));
            bottomLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg1));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 1) {
            AppLinks.logEvent(this, EventNames.february);
            leftButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg2));
            rightButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg2));
            footerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg2));
            containerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg2));
            bottomLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg2));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 2) {
            AppLinks.logEvent(this, EventNames.march);
            leftButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg10));
            rightButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg10));
            footerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg10));
            containerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg10));
            bottomLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg10));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 3) {
            AppLinks.logEvent(this, EventNames.april);
            leftButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg4));
            rightButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg4));
            footerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg4));
            containerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg4));
            bottomLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg4));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 4) {
            AppLinks.logEvent(this, EventNames.may);
            leftButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg7));
            rightButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg7));
            footerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg7));
            containerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg7));
            bottomLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg7));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 5) {
            AppLinks.logEvent(this, EventNames.june);
            leftButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg11));
            rightButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg11));
            footerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg11));
            containerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg11));
            bottomLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg11));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 6) {
            AppLinks.logEvent(this, EventNames.july);
            leftButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg6));
            rightButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg6));
            footerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg6));
            containerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg6));
            bottomLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg6));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 7) {
            AppLinks.logEvent(this, EventNames.august);
            leftButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg3));
            rightButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg3));
            footerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg3));
            containerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg3));
            bottomLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg3));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 8) {
            AppLinks.logEvent(this, EventNames.september);
            leftButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg9));
            rightButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg9));
            footerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg9));
            containerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg9));
            bottomLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg9));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 9) {
            AppLinks.logEvent(this, EventNames.october);
            leftButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg12));
            rightButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg12));
            footerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg12));
            containerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg12));
            bottomLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg12));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 10) {
            AppLinks.logEvent(this, EventNames.november);
            leftButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg5));
            rightButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg5));
            footerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg5));
            containerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg5));
            bottomLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg5));
        } else if (flipper.indexOfChild(flipper.getCurrentView()) == 11) {
            AppLinks.logEvent(this, EventNames.december);
            leftButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg13));
            rightButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg13));
            footerButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg13));
            containerLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg13));
            bottomLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.bgImg13));
        }
    }

    /**
     * Creates one frame view and starts an asynchronous Glide load of the drawable with both the
     * disk and memory caches skipped, so each frame is decoded afresh. The view is then appended
     * as the next flipper child and stored in frameViews at index.
     */
    private void loadFrameImage(int imageId, int index, int currentMonth) {
        FrameImageView frameImageView = new FrameImageView(CalendarStartActivity.this);
        Glide.with(this).load(imageId).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(frameImageView);
        frameImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        flipper.addView(frameImageView);
        // Runs on every append; this works because ViewFlipper turns an index at or past the child
        // count into 0. For currentMonth 2, the first two calls show child 0 (too few children),
        // the third shows child 2, and later calls keep child 2. Once all twelve frames are added,
        // the current month is displayed.
        flipper.setDisplayedChild(currentMonth);
        frameViews[index] = frameImageView;
    }

    /**
     * Assigns every tap handler on the month screen and restarts the side-button animations.
     * setOnClickListener replaces any earlier listener on the same view, so calling this again, as
     * onRequestPermissionsResult does, leaves one handler per view rather than stacking them.
     */
    private void setupClickListeners() {
        animateButtons();

        // Advances to the following frame. showNext wraps from the last child to the first, so
        // December goes to January, and the backgrounds and month event then follow the new child.
        nextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex++;
                if (pageIndex == 5) {
                    pageIndex = 0;
                }
                flipper.showNext();
                updateBackgrounds();
            }
        });

        // Moves back one frame, wrapping from the first child to the last, then re-skins the views
        // for the new child.
        previousImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex++;
                if (pageIndex == 5) {
                    pageIndex = 0;
                }
                flipper.showPrevious();
                updateBackgrounds();
            }
        });

        // If an interstitial is ready, shows the loading dialog and queues the ad step for 2.5
        // seconds, keeping it in pendingAd so onStop can cancel it and onStart can queue it again.
        // Otherwise it requests a new interstitial and opens the choghadiya screen right away.
        choghadiyaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppLinks.interstitialAd != null) {
                    // The dialog covers the wait; the queued step dismisses it before showing the
                    // ad.
                    loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
                    mainHandler.postDelayed(pendingAd = new Runnable() {
                        @Override
                        public void run() {
                            // Cleared first, so that once the step has begun, onStop and onStart
                            // no longer treat it as waiting.
                            pendingAd = null;
                            loadingDialog.dismiss(); // dismiss the dialog

                            AppLinks.interstitialAd.show(CalendarStartActivity.this);
                            // Each outcome below except onAdShowedFullScreenContent ends by
                            // opening the target screen. onAdShowedFullScreenContent only records
                            // that the ad is up and drops the reference to it.
                            AppLinks.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MainActivity.adDismissed = false;
                                    // Both this callback and onAdFailedToShowFullScreenContent
                                    // open the choghadiya screen and request the next
                                    // interstitial. Only this one resets adDismissed.
                                    Intent choghadiyaIntent = new Intent(CalendarStartActivity.this, GujaratiChoghadiya.class);
                                    startActivity(choghadiyaIntent);
                                    AppLinks.loadInterstitialAd(CalendarStartActivity.this);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Drops the ad that failed so it is not offered again; a tap
                                    // while this field is null takes the direct path.
                                    AppLinks.interstitialAd = null;
                                    AppLinks.loadInterstitialAd(CalendarStartActivity.this);
                                    Intent choghadiyaIntent = new Intent(CalendarStartActivity.this, GujaratiChoghadiya.class);
                                    startActivity(choghadiyaIntent);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Stays true while the ad is on screen;
                                    // onAdDismissedFullScreenContent sets it back to false.
                                    MainActivity.adDismissed = true;
                                    AppLinks.interstitialAd = null; // the shown ad is not shown again
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    }, 2500);
                } else {
                    // No ad ready: a new request starts before navigation, so one may be ready for
                    // a later tap.
                    AppLinks.loadInterstitialAd(CalendarStartActivity.this);
                    Intent choghadiyaIntent = new Intent(CalendarStartActivity.this, GujaratiChoghadiya.class);
                    startActivity(choghadiyaIntent);
                }
            }
        });

        // Same ad flow as the choghadiya tap, but the destination is the day-detail screen. That
        // screen is handed the flipper's current child index (0..11) through a static setter, so
        // it opens on the month being viewed.
        dayInfoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppLinks.interstitialAd != null) {
                    loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
                    mainHandler.postDelayed(pendingAd = new Runnable() {
                        @Override
                        public void run() {
                            pendingAd = null;
                            loadingDialog.dismiss(); // dismiss the dialog

                            AppLinks.interstitialAd.show(CalendarStartActivity.this);
                            AppLinks.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MainActivity.adDismissed = false;
                                    AppLinks.loadInterstitialAd(CalendarStartActivity.this);
                                    Intent intent = new Intent(CalendarStartActivity.this, DayInfoDetailActivity.class);
                                    // Called before startActivity, so the value is in place when
                                    // the screen is launched. The index is read when the ad
                                    // closes, not at tap time.
                                    DayInfoDetailActivity.setCurrentMonth(flipper.indexOfChild(flipper.getCurrentView()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    AppLinks.interstitialAd = null;
                                    AppLinks.loadInterstitialAd(CalendarStartActivity.this);
                                    Intent intent = new Intent(CalendarStartActivity.this, DayInfoDetailActivity.class);
                                    DayInfoDetailActivity.setCurrentMonth(flipper.indexOfChild(flipper.getCurrentView()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);

                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    MainActivity.adDismissed = true;
                                    AppLinks.interstitialAd = null; // the shown ad is not shown again
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    }, 2500);
                } else {
                    Intent intent = new Intent(CalendarStartActivity.this, DayInfoDetailActivity.class);
                    DayInfoDetailActivity.setCurrentMonth(flipper.indexOfChild(flipper.getCurrentView()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });


        // Builds a plain-text send intent whose body carries a store link formed from this app's
        // package name. It is wrapped in a chooser, so the user picks the target app each time.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                String shareMessage = "\nLet me recommend you Gujarati Calendar application\n" +
                        "\nhttps://play.google.com/store/apps/details?id="
                        + getPackageName() +
                        " \n\n";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

                startActivity(Intent.createChooser(shareIntent, "choose one"));
            }
        });

        // The same ad gate again. Here the current child index goes to the holiday screen through
        // setThemeIndex before launch, and a new interstitial is requested on all three navigation
        // paths.
        holidayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppLinks.interstitialAd != null) {
                    loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
                    mainHandler.postDelayed(pendingAd = new Runnable() {
                        @Override
                        public void run() {
                            pendingAd = null;
                            loadingDialog.dismiss(); // dismiss the dialog

                            AppLinks.interstitialAd.show(CalendarStartActivity.this);
                            AppLinks.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    MainActivity.adDismissed = false;
                                    AppLinks.loadInterstitialAd(CalendarStartActivity.this);
                                    // Read when the ad closes, so it is the index of the child the
                                    // flipper shows at that moment.
                                    int currentMonth = flipper.indexOfChild(flipper.getCurrentView());
                                    Intent intent = new Intent(CalendarStartActivity.this, GujaratiHolidayActivity.class);
                                    GujaratiHolidayActivity.setThemeIndex(currentMonth);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    AppLinks.interstitialAd = null;
                                    AppLinks.loadInterstitialAd(CalendarStartActivity.this);
                                    int currentMonth = flipper.indexOfChild(flipper.getCurrentView());
                                    Intent intent = new Intent(CalendarStartActivity.this, GujaratiHolidayActivity.class);
                                    GujaratiHolidayActivity.setThemeIndex(currentMonth);
                                    startActivity(intent);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    MainActivity.adDismissed = true;
                                    AppLinks.interstitialAd = null; // the shown ad is not shown again
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        }
                    }, 2500);
                } else {
                    AppLinks.loadInterstitialAd(CalendarStartActivity.this);
                    int currentMonth = flipper.indexOfChild(flipper.getCurrentView());
                    Intent intent = new Intent(CalendarStartActivity.this, GujaratiHolidayActivity.class);
                    GujaratiHolidayActivity.setThemeIndex(currentMonth);
                    startActivity(intent);
                }
            }
        });


        // Asks for a rating in a two-button dialog. The positive button opens the store listing
        // through a market: URI built from the package name, and the negative one just closes the
        // dialog.
        rateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CalendarStartActivity.this);
                builder.setMessage("If You Enjoy playing this app, Would you mind taking a moment to rate it? it won't take more than a minute.Thanks for your Support!");
                builder.setPositiveButton("RATE IT NOW", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // NO_HISTORY keeps the store page out of the history once the user leaves
                        // it.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        startActivity(goToMarket);
                    }
                });
                builder.setNegativeButton("NO,THANKS", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        pageIndex = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_calendar_start);

        loadingDialog = new LoadingDialog(this);
        mainHandler = new Handler(Looper.getMainLooper());

        // Ad
        shimmerLayout = findViewById(ViewIds.shimmer_layout);
        adContainer = findViewById(ViewIds.ad_container);

        // The shimmer fills the ad slot until one of the listener callbacks below hides it.
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();

        AdSize adSize = computeAdSize();
        adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
        final AdRequest adRequest = new AdRequest.Builder().build();
        adContainer.addView(adView);
        adView.loadAd(adRequest);
        // On failure, the slot is swapped for a locally inflated promo card with fixed text and an
        // install button. On success, the shimmer stops and the banner container is made visible.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Removes the banner before adding the fallback card, so the container holds only
                // one of them.
                adContainer.removeAllViews();
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                View adView = getLayoutInflater().inflate(R.layout.native_small_template_ad, null);
                adContainer.addView(adView);

                TextView tv_title = adView.findViewById(ViewIds.ad_title);
                TextView tv_desc = adView.findViewById(ViewIds.ad_description);
                ImageView iv_icon = adView.findViewById(ViewIds.ad_icon);
                Button btn_install = adView.findViewById(ViewIds.ad_install_button);

                tv_title.setText("Baby Month Photo Frame");
                tv_desc.setText("Baby Photo Editor, add Sticker & custom text, AI filter, Baby Collage");
                iv_icon.setBackgroundResource(R.drawable.babymonth_icon);
                btn_install.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a fixed store listing through MainActivity.openUrl instead of
                        // serving an ad.
                        MainActivity.openUrl(CalendarStartActivity.this, "https://play.google.com/store/apps/details?id=com.example.promoapp");
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
            }
        });


        bottomLayout = findViewById(ViewIds.bottom_layout);
        containerLayout = findViewById(ViewIds.container_layout);
        dateText = findViewById(ViewIds.date_text);
        leftButton = findViewById(ViewIds.left_button);
        rightButton = findViewById(ViewIds.right_button);
        shareImage = findViewById(ViewIds.share_image);
        footerButton = findViewById(ViewIds.footer_button);
        previousImage = findViewById(ViewIds.previous_image);
        dayInfoImage = findViewById(ViewIds.day_info_image);
        nextImage = findViewById(ViewIds.next_image);
        holidayImage = findViewById(ViewIds.holiday_image);
        choghadiyaImage = findViewById(ViewIds.choghadiya_image);
        rateImage = findViewById(ViewIds.rate_image);
        flipper = findViewById(ViewIds.flipper);

        // Sized from frameIds, so every index loadFrameImage receives is in range.
        frameViews = new ImageView[frameIds.length];

        final Animation shakeAnim = AnimationUtils.loadAnimation(this, R.anim.shake_anim3);
        // The custom interpolator shapes the shake timing. This animation starts once here and is
        // not restarted by setupClickListeners.
        ShakeInterpolator shakeInterpolator = new ShakeInterpolator(0.2, 20);
        shakeAnim.setInterpolator(shakeInterpolator);
        dayInfoImage.startAnimation(shakeAnim);

        // One Animation object drives all four views, so they share the same timing.
        final Animation zoominAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_zoom_in);
        holidayImage.startAnimation(zoominAnimation);
        shareImage.startAnimation(zoominAnimation);
        choghadiyaImage.startAnimation(zoominAnimation);
        rateImage.startAnimation(zoominAnimation);

        // Calendar.MONTH is zero-based, so January is 0 and December is 11, matching the flipper's
        // child indexes.
        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH);
        // With the Gujarati locale, the month and weekday names come out in Gujarati: day, full
        // month name and year, then the weekday.
        Locale gujarati = new Locale("gu");
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy, EEEE", gujarati);
        Date date = new Date();
        String currentDate = sdf.format(date);
        dateText.setText(currentDate);

        // Adds the twelve frames in frameIds order; each call selects currentMonth as the
        // displayed child again.
        for (int i = 0; i < frameIds.length; i++) {
            loadFrameImage(frameIds[i], i, currentMonth);
        }

        updateBackgrounds();

        setupClickListeners();
    }

    /**
     * Resumes an ad step that onStop held back: the dialog is shown again and the step is queued
     * with a full 2.5-second delay, not the time left when it was cancelled.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (pendingAd != null) {
            loadingDialog.show(getSupportFragmentManager(), "loadingDialog");
            mainHandler.postDelayed(pendingAd, 2500);
        }
    }

    /** The dialog goes before the state is saved, so it is never dismissed or restored later. */
    @Override
    protected void onStop() {
        super.onStop();
        if (pendingAd != null) {
            // Removing the callback leaves pendingAd set, which is how onStart knows to queue it
            // again.
            mainHandler.removeCallbacks(pendingAd);
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        setupClickListeners();
    }
}
