/*
 * Shows a themed list of holidays grouped by month, with an adaptive banner ad above it. onCreate
 * starts the banner request, connects the RecyclerView to the months list, then fills that list
 * from the bundled holidayList.json asset through readHolidayJson and loadHolidays, and finally
 * colours the header with applyTheme. The theme comes from a static index that setThemeIndex must
 * set before the activity is created, since onCreate passes it to the adapter and applyTheme reads
 * it once. While the banner loads a shimmer placeholder is shown; on failure a promotional image
 * that opens a link takes its place.
 */
package gujrati.calendar.panchang;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.ViewIds;

import adapter.HolidayAdapter;

import utils.AppLinks;
import utils.DayDetail;
import utils.MonthData;

public class GujaratiHolidayActivity extends AppCompatActivity {
    /**
     * Static, so one value is shared by every instance; it is read only in onCreate, so a change
     * made later does not affect an activity already created.
     */
    private static int themeIndex;

    private RecyclerView recyclerView;
    private LinearLayout backgroundLayout;
    private TextView titleView;

    /**
     * Scratch references used only while parsing; after loadHolidays they hold the last month and
     * the last holiday read.
     */
    private MonthData currentMonth;
    private DayDetail currentHoliday;

    /**
     * Holds MonthData entries in file order; the adapter receives this same list, so items added
     * here appear once the adapter is notified.
     */
    private ArrayList months = new ArrayList();
    private HolidayAdapter adapter;
    ShimmerFrameLayout shimmerLayout;
    LinearLayout adContainer;

    /**
     * Converts the display width from pixels to density-independent pixels and asks for an
     * anchored adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates: a screen 1080 px wide at density 2.75 gives 392.7, so the ad is 392
        // dp wide.
        int adWidth = (int) (widthPixels / density);

        // Call the static function `getCurrentOrientationAnchoredAdaptiveBannerAdSize`
        // and pass in the ad width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Expects a root object whose holidayList array holds months, each with month_name and a
     * detail array of entries with date, day, s_detail and f_detail. A missing holidayList key
     * leaves the list empty; a missing field or wrong type throws JSONException, which stops
     * parsing but keeps the months already added.
     */
    private void loadHolidays() {
        try {
            JSONObject rootObject = new JSONObject(readHolidayJson());

            if (rootObject.has("holidayList")) {
                JSONArray holidayArray = rootObject.getJSONArray("holidayList");
                for (int i = 0; i < holidayArray.length(); i++) {
                    // A fresh MonthData per array element, so each month owns its own details
                    // list.
                    currentMonth = new MonthData();
                    JSONObject obh = holidayArray.getJSONObject(i);
                    currentMonth.monthName = obh.getString("month_name");
                    JSONArray array = obh.getJSONArray("detail");
                    for (int j = 0; j < array.length(); j++) {
                        currentHoliday = new DayDetail();
                        JSONObject ob = array.getJSONObject(j);
                        currentHoliday.date = ob.getString("date");
                        currentHoliday.day = ob.getString("day");
                        currentHoliday.shortDetail = ob.getString("s_detail");
                        currentHoliday.fullDetail = ob.getString("f_detail");
                        currentMonth.details.add(currentHoliday);
                    }
                    months.add(currentMonth);
                    // Notifies after each month is added, so a file with twelve months refreshes
                    // the adapter twelve times.
                    adapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Indices 0 to 11 each pick the matching background drawable for both the header layout and
     * the title; any other value matches no branch and leaves the backgrounds as the layout
     * defines them.
     */
    private void applyTheme() {

        int i = themeIndex;
        if (i == 0) {
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg0));
            titleView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg0));
        } else if (i == 1) {
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg1));
            titleView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg1));
        } else if (i == 2) {
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg2));
            titleView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg2));
        } else if (i == 3) {
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg3));
            titleView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg3));
        } else if (i == 4) {
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg4));
            titleView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg4));
        } else if (i == 5) {
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg5));
            titleView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg5));
        } else if (i == 6) {
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg6));
            titleView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg6));
        } else if (i == 7) {
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg7));
            titleView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg7));
        } else if (i == 8) {
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg8));
            titleView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg8));
        } else if (i == 9) {
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg9));
            titleView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg9));
        } else if (i == 10) {
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg10));
            titleView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg10));
        } else if (i == 11) {
            backgroundLayout.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg11));
            titleView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.themeBg11));
        }

        // Prints the current index to standard output.
        System.out.println("dfkjhjksdf== " + themeIndex);
    }

    public static void setThemeIndex(int themeIndex){
        GujaratiHolidayActivity.themeIndex = themeIndex;
    }

    /**
     * Reads the whole asset in one call, sizing the buffer from available(), and decodes the bytes
     * as UTF-8. On IOException the stack trace is printed and null is returned.
     */
    public String readHolidayJson() {
        String json = null;
        try {
            InputStream is = getApplicationContext().getAssets().open("holidayList.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activityHoliday);

        // The shimmer keeps running until the banner listener reports either success or failure.
        shimmerLayout=findViewById(ViewIds.bannerShimmer);
        adContainer=findViewById(ViewIds.bannerContainer);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();

        // The AdView is added to the container before it loads; only onAdLoaded makes the
        // container visible again after a hide.
        BaseAdView mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.bannerAdUnitId));
        adContainer.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                adContainer.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                // On failure the banner area is replaced by a fallback image whose click opens the
                // promotional link through MainActivity.openUrl.
                findViewById(ViewIds.bannerFallback).setVisibility(View.VISIBLE);

                ImageView imageView=findViewById(ViewIds.bannerFallbackImage);
                imageView.setImageResource(R.drawable.promoBanner);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.openUrl(GujaratiHolidayActivity.this, AppLinks.promoAppLink);
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);

            }
        });
        // The listener and the ad size are both set before loadAd, so the request carries a size
        // and no callback is missed.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);
        mAdView.loadAd(adRequest);

        backgroundLayout = findViewById(ViewIds.headerLayout);
        titleView = findViewById(ViewIds.titleText);
        recyclerView = findViewById(ViewIds.holidayRecycler);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before loadHolidays runs, because loadHolidays calls
        // notifyDataSetChanged on it.
        adapter = new HolidayAdapter(this, months, themeIndex);
        recyclerView.setAdapter(adapter);

        // Parsing runs on the main thread during onCreate; applyTheme comes after the header views
        // are found, since it sets their backgrounds.
        loadHolidays();
        applyTheme();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
