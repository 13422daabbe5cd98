/*
 * Shows the day and night choghadiya entries for one date, read from a JSON asset, together with a
 * banner ad that has a shimmer placeholder while it loads. onCreate looks up the views, starts the
 * ad request and then calls loadChoghadiya for today. Picking a date in the dialog calls
 * loadChoghadiya again for that date. Each call reparses the whole asset through
 * loadJsonFromAssets, refills the shared dayItems and nightItems lists, updates the sunrise and
 * moonrise labels and sets new adapters on both recyclers. The views must be found before the
 * first loadChoghadiya call, because it writes to them.
 */
package gujrati.calendar.panchang;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import common.ViewIds;

import adapter.ChoghadiyaAdapter;

import model.ChoghadiyaItem;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class ChogadhiyaActivity extends AppCompatActivity {

    private LinearLayout datePickerLayout;
    private RecyclerView dayRecycler, nightRecycler;
    private TextView sunriseLabel, nightLabel, dateText;
    /**
     * Raw lists of ChoghadiyaItem that are reused on every call: loadChoghadiya clears them and
     * passes the same list objects to each new adapter.
     */
    ArrayList dayItems = new ArrayList();
    ArrayList nightItems = new ArrayList();

    /**
     * Divides the pixel width by the density and asks the ads library for an anchored adaptive
     * banner size for the current orientation. For example, 1080 px at density 2.625 gives (int)
     * 411.43 = 411 dp.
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

    private LinearLayout adContainer;
    private ShimmerFrameLayout shimmerLayout;

    /**
     * month is 1-based and is compared with the integer value of each month's "month_no". date
     * must be in dd-MM-yyyy form and is compared exactly with each day's "livedate", for example
     * month 3 with "05-03-2025". If nothing matches, both lists stay cleared and no label or
     * adapter is changed.
     */
    private void loadChoghadiya(int month, String date) {
        try {
            // Uses the same pattern and locale as the date argument, so the two strings can be
            // compared for the today flag.
            String todayDate = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());

            // Clearing first keeps entries from an earlier date from piling up when a new date is
            // chosen.
            dayItems.clear();
            nightItems.clear();
            JSONObject obj = new JSONObject(loadJsonFromAssets());
            if (obj.has("dayList")) {
                JSONArray regularArray = obj.getJSONArray("dayList");
                for (int i = 0; i < regularArray.length(); i++) {
                    JSONObject job = regularArray.getJSONObject(i);

                    // "month_no" is stored as a string, so it is parsed for each month entry
                    // before the comparison.
                    if (month == Integer.parseInt(job.getString("month_no"))) {

                        JSONArray detailArray = job.getJSONArray("detais");
                        for (int j = 0; j < detailArray.length(); j++) {
                            JSONObject job2 = detailArray.getJSONObject(j);

                            if (date.equals(job2.getString("livedate"))) {
                                JSONArray dayArray = job2.getJSONArray("day_choghdiya");
                                for (int k = 0; k < dayArray.length(); k++) {
                                    JSONObject job3 = dayArray.getJSONObject(k);
                                    String name = job3.getString("name");
                                    String start_time = job3.getString("start_time");
                                    String end_time = job3.getString("end_time");
                                    String vera = job3.getString("vera");
                                    String color = job3.getString("color");
                                    String kaal = job3.getString("kaal");
                                    // Day entries are built with 1 as the first argument and night
                                    // entries with 2. Each entry also copies name, start and end
                                    // time, vera, color and kaal from its JSON object.
                                    ChoghadiyaItem choghadiyaItem = new ChoghadiyaItem(1, name, start_time, end_time, vera, color, kaal);
                                    dayItems.add(choghadiyaItem);
                                }
                                JSONArray nightArray = job2.getJSONArray("night_choghdiya");
                                for (int k = 0; k < nightArray.length(); k++) {
                                    JSONObject job3 = nightArray.getJSONObject(k);
                                    String name = job3.getString("name");
                                    String start_time = job3.getString("start_time");
                                    String end_time = job3.getString("end_time");
                                    String vera = job3.getString("vera");
                                    String color = job3.getString("color");
                                    String kaal = job3.getString("kaal");
                                    ChoghadiyaItem choghadiyaItem = new ChoghadiyaItem(2, name, start_time, end_time, vera, color, kaal);
                                    nightItems.add(choghadiyaItem);
                                }
                                // Both labels show the start time of the first entry in their
                                // list, once both lists are filled.
                                sunriseLabel.setText("સૂર્યોદય - " + ((ChoghadiyaItem) dayItems.get(0)).getStartTime());
                                nightLabel.setText("ચંદ્રોદય - " + ((ChoghadiyaItem) nightItems.get(0)).getStartTime());

                                // The adapters get flag 1 when the chosen date is today, otherwise 0.
                                if (todayDate.matches(date)) {
                                    // The date contains only digits and hyphens, so matches acts
                                    // as an exact comparison here: "05-03-2025" matches only
                                    // itself.
                                    dayRecycler.setAdapter(new ChoghadiyaAdapter(this, dayItems, 1));

                                    nightRecycler.setAdapter(new ChoghadiyaAdapter(this, nightItems, 1));
                                } else {
                                    dayRecycler.setAdapter(new ChoghadiyaAdapter(this, dayItems, 0));

                                    nightRecycler.setAdapter(new ChoghadiyaAdapter(this, nightItems, 0));
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Any parsing error is rethrown unchecked to the caller, which is either onCreate or
            // onDateSet.
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the asset into a buffer sized by available() and decodes it as UTF-8. If opening or
     * reading throws IOException, it prints the stack trace and returns null.
     * DayInfoDetailActivity has the same reader.
     */
    public String loadJsonFromAssets() {
        String json = null;
        try {
            InputStream is = getAssets().open("day_information_2025.json");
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

        setContentView(R.layout.activity_chogadhiya);

        shimmerLayout = findViewById(ViewIds.shimmer_view_container);
        adContainer = findViewById(ViewIds.banner_ad_container);

        // The shimmer keeps running until the ad listener reports either a load or a failure.
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();

        AdSize adSize = getAdSize();
        AdView adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId(getString(R.string.chogadhiya_banner_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        adContainer.addView(adView);
        adView.loadAd(adRequest);
        // On failure the ad view is removed from its container and the shimmer is hidden. On
        // success the shimmer is hidden and the container is shown.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adContainer.removeAllViews();
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                adContainer.setVisibility(View.VISIBLE);
            }
        });

        sunriseLabel = findViewById(ViewIds.sunrise_text);
        dayRecycler = findViewById(ViewIds.day_choghadiya_list);
        dayRecycler.setHasFixedSize(true);
        dayRecycler.setLayoutManager(new LinearLayoutManager(this));

        nightLabel = findViewById(ViewIds.moonrise_text);

        nightRecycler = findViewById(ViewIds.night_choghadiya_list);
        datePickerLayout = findViewById(ViewIds.date_picker_layout);
        dateText = findViewById(ViewIds.date_text);

        nightRecycler.setHasFixedSize(true);
        nightRecycler.setLayoutManager(new LinearLayoutManager(this));

        // Calendar.MONTH is 0-based, which is why 1 is added before the first loadChoghadiya call
        // at the end of onCreate.
        Calendar calendar = Calendar.getInstance();
        int currentMonth = calendar.get(Calendar.MONTH);
        // The Gujarati locale with the full month name and weekday is used only for the text
        // shown. The lookups use the numeric dd-MM-yyyy form.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy, EEEE", new Locale("gu"));
        String currentDate = sdf.format(new Date());
        dateText.setText(currentDate);

        datePickerLayout.setOnClickListener
                (new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog opens on today's day and month but always in year 2025.
                        Calendar c = Calendar.getInstance();
                        int mDay = c.get(Calendar.DAY_OF_MONTH);
                        int mMonth = c.get(Calendar.MONTH);
                        DatePickerDialog datePickerDialog = new DatePickerDialog(ChogadhiyaActivity.this, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Calendar calendar = Calendar.getInstance();
                                // set changes only the date fields, so the current time of day is
                                // kept. It plays no part in the formatted strings.
                                calendar.set(year, monthOfYear, dayOfMonth);
                                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy, EEEE", new Locale("gu"));
                                String currentDateNew = sdf.format(calendar.getTime());
                                dateText.setText(currentDateNew);
                                // monthOfYear is 0-based. Choosing 5 March gives monthOfYear 2,
                                // the string "05-03-2025" and the call loadChoghadiya(3,
                                // "05-03-2025").
                                String date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(calendar.getTime());

                                System.out.println("MONTH=== " + date);

                                loadChoghadiya(monthOfYear + 1, date);
                            }
                        }, 2025, mMonth, mDay);

                        // The bundled data only covers the year 2025.
                        Calendar calendarMin = Calendar.getInstance();
                        Calendar calendarMax = Calendar.getInstance();
                        calendarMin.set(2025, 0, 1);
                        calendarMax.set(2025, 11, 31);

                        datePickerDialog.getDatePicker().setMinDate(calendarMin.getTimeInMillis());
                        datePickerDialog.getDatePicker().setMaxDate(calendarMax.getTimeInMillis());
                        datePickerDialog.show();
                    }
                });

        // Loads today's entries at start. If today has no entry in the asset, the lists stay empty
        // and no adapter is set.
        String date = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        loadChoghadiya(currentMonth + 1, date);
    }
}
