/*
 * Shows the per-day details of each month, parsed from the same JSON asset, in a grid the user
 * cannot scroll; only the previous and next buttons change the visible month. loadMonths turns
 * each "dayList" entry into a MonthData that holds one DayData per day, and appends it to
 * monthList, the list already handed to MonthAdapter. The static currentMonth is 0-based and
 * shared by all instances, and setCurrentMonth can change it before the activity starts. It
 * decides the scroll position, the adapter's selected month and the backgrounds. A banner ad is
 * requested at start, and the app's own promotion replaces it if loading fails.
 */
package gujrati.calendar.panchang;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import gujrati.calendar.panchang.custom.CustomGridLayoutManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import common.ViewIds;

import adapter.MonthAdapter;

import utils.AppLinks;
import model.DayData;
import model.MonthData;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class DayInfoDetailActivity extends AppCompatActivity {

    private RecyclerView monthRecycler;
    private MonthAdapter dayAdapter;
    private Button prevButton, nextButton;
    /**
     * Shared with dayAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private ArrayList monthList = new ArrayList();
    /**
     * Holds only the next or previous index until it is copied into currentMonth.
     */
    private int selectedMonth = 0;
    /**
     * Static, so the value outlives an instance and also applies to the next one created in the
     * same process. 0 selects the first month.
     */
    private static int currentMonth = 0;
    /**
     * Scratch references for parsing. A new object is created on each loop pass, so entries
     * already added are not overwritten.
     */
    private DayData dayData;
    private MonthData monthData;

    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;

    /**
     * Same width calculation as ChogadhiyaActivity: a 720 px screen at density 2.0 asks for a 360
     * dp banner.
     */
    private AdSize getAdSize() {
        // Screen width in dp is used as the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Rebuilds monthList from the asset on every call. Any exception, including null asset text or
     * a missing key, is caught silently, so months added before the failure remain and the rest
     * are absent. dayAdapter must exist before this runs, because it is notified after each month.
     */
    private void loadMonths() {
        monthList.clear();
        try {
            JSONObject obj = new JSONObject(loadJsonFromAssets());
            if (obj.has("dayList")) {
                JSONArray regularArray = obj.getJSONArray("dayList");
                for (int i = 0; i < regularArray.length(); i++) {
                    monthData = new MonthData();
                    JSONObject job = regularArray.getJSONObject(i);
                    monthData.monthNo = job.getString("month_no");
                    monthData.month = job.getString("month");
                    // The key must match the asset exactly; ChogadhiyaActivity reads the same
                    // "detais" key.
                    JSONArray detailArray = job.getJSONArray("detais");
                    for (int j = 0; j < detailArray.length(); j++) {
                        dayData = new DayData();
                        JSONObject job2 = detailArray.getJSONObject(j);
                        dayData.liveDate = job2.getString("livedate");
                        dayData.date = job2.getString("date");
                        dayData.detail = job2.getString("detail");
                        dayData.fullDate = job2.getString("fulldate");
                        dayData.fullDay = job2.getString("fullday");
                        dayData.suryoday = job2.getString("suryoday");
                        dayData.suryast = job2.getString("suryast");
                        dayData.chandroday = job2.getString("chandroday");
                        dayData.chandrast = job2.getString("chandrast");
                        dayData.vikramSavant = job2.getString("vikramsavant");
                        dayData.monthName = job2.getString("monthName");
                        dayData.tithi = job2.getString("tithi");
                        dayData.nakshtra = job2.getString("nakshtra");
                        dayData.paksh = job2.getString("paksh");
                        dayData.yog = job2.getString("yog");
                        dayData.chandraashiLatter = job2.getString("chandraashi_latter");
                        // Days are appended to the month in the order they appear in the asset.
                        monthData.days.add(dayData);
                    }
                    System.out.println("xfkgjlfkjglksfjgkl== " + monthList.size());
                    monthList.add(monthData);
                    // Notifies after each month is added, so the adapter sees the months added so
                    // far.
                    dayAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    // Each month has its own background for the list and the buttons.
    private void updateButtonBackgrounds() {
        // Index n selects month_bg_(n+1) for the grid and both buttons, so 4 gives month_bg_5. Any
        // value outside 0 to 11 leaves the backgrounds unchanged.
        if (currentMonth == 0) {
            monthRecycler.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_1));
            prevButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_1));
            nextButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_1));
        } else if (currentMonth == 1) {
            monthRecycler.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_2));
            prevButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_2));
            nextButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_2));
        } else if (currentMonth == 2) {
            monthRecycler.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_3));
            prevButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_3));
            nextButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_3));
        } else if (currentMonth == 3) {
            monthRecycler.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_4));
            prevButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_4));
            nextButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_4));
        } else if (currentMonth == 4) {
            monthRecycler.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_5));
            prevButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_5));
            nextButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_5));
        } else if (currentMonth == 5) {
            monthRecycler.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_6));
            prevButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_6));
            nextButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_6));
        } else if (currentMonth == 6) {
            monthRecycler.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_7));
            prevButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_7));
            nextButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_7));
        } else if (currentMonth == 7) {
            monthRecycler.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_8));
            prevButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_8));
            nextButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_8));
        } else if (currentMonth == 8) {
            monthRecycler.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_9));
            prevButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_9));
            nextButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_9));
        } else if (currentMonth == 9) {
            monthRecycler.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_10));
            prevButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_10));
            nextButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_10));
        } else if (currentMonth == 10) {
            monthRecycler.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_11));
            prevButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_11));
            nextButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_11));
        } else if (currentMonth == 11) {
            monthRecycler.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_12));
            prevButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_12));
            nextButton.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.month_bg_12));
        }
        System.out.println("dfkjhjksdf== " + currentMonth);
    }

    /**
     * Stores the month without a range check. onCreate then uses it to build the adapter, to
     * scroll and to pick backgrounds, and these handle the values 0 to 11.
     */
    public static void setCurrentMonth(int month) {
        currentMonth = month;
    }

    /**
     * Reads through the application context's assets. A null return here makes loadMonths stop
     * inside its catch.
     */
    public String loadJsonFromAssets() {
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("day_information_2025.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_info_detail);

        shimmerLayout = findViewById(ViewIds.shimmer_view_container);
        adContainer = findViewById(ViewIds.banner_ad_container);

        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();

        AdSize adSize = getAdSize();
        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId(getString(R.string.day_info_banner_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        adContainer.addView(adView);
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Unlike ChogadhiyaActivity, the container is hidden here rather than emptied, and
                // a separate promotion layout is shown in its place.
                adContainer.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);

                // Show the app's own promotion instead of the failed ad.
                DayInfoDetailActivity.this.findViewById(ViewIds.custom_ad_layout).setVisibility(View.VISIBLE);
                ImageView adImage = DayInfoDetailActivity.this.findViewById(ViewIds.custom_ad_image);
                adImage.setImageResource(R.drawable.promo_banner);
                adImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.openUrl(DayInfoDetailActivity.this, AppLinks.promoAppLink);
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

        monthRecycler = findViewById(ViewIds.month_list);
        prevButton = findViewById(ViewIds.prev_button);
        nextButton = findViewById(ViewIds.next_button);

        monthRecycler.setHasFixedSize(true);
        // Scrolling is disabled and the layout is frozen, so the user cannot swipe between months;
        // only scrollToPosition moves the grid.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        monthRecycler.setLayoutManager(layoutManager);
        monthRecycler.setLayoutFrozen(true);
        // The adapter is built with currentMonth as its first selection and is created before
        // loadMonths, which notifies it.
        dayAdapter = new MonthAdapter(this, monthList, currentMonth);
        monthRecycler.setAdapter(dayAdapter);
        loadMonths();
        // Scrolls only after loadMonths, so the target position exists once the months are in the
        // list.
        monthRecycler.scrollToPosition(currentMonth);

        updateButtonBackgrounds();

        // Next and previous wrap around between December and January.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From 11, next gives 12 and wraps to 0. From 0, previous gives -1 and wraps to
                // 11. Each branch then scrolls, updates the adapter selection and refreshes the
                // backgrounds.
                selectedMonth = currentMonth + 1;
                if (selectedMonth > 11) {
                    selectedMonth = 0;
                    currentMonth = selectedMonth;
                    monthRecycler.scrollToPosition(currentMonth);
                    dayAdapter.setSelectedMonth(currentMonth);
                    updateButtonBackgrounds();
                } else {
                    currentMonth = selectedMonth;
                    monthRecycler.scrollToPosition(currentMonth);
                    dayAdapter.setSelectedMonth(currentMonth);
                    updateButtonBackgrounds();
                }
            }
        });

        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedMonth = currentMonth - 1;
                if (selectedMonth < 0) {
                    selectedMonth = 11;
                    currentMonth = selectedMonth;
                    dayAdapter.setSelectedMonth(currentMonth);
                    monthRecycler.scrollToPosition(currentMonth);
                    updateButtonBackgrounds();
                } else {
                    currentMonth = selectedMonth;
                    monthRecycler.scrollToPosition(currentMonth);
                    dayAdapter.setSelectedMonth(currentMonth);
                    updateButtonBackgrounds();
                }
            }
        });
    }
}
