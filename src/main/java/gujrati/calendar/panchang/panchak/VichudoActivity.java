/*
 * Lists start and end time spans parsed from a bundled JSON asset and shows an adaptive banner ad
 * with a shimmer placeholder. onCreate builds the ad, finds the list views, sets the heading and
 * then calls loadVichudoList. That method turns each vichudoList entry from readJsonFromAssets
 * into a TimeSpanItem in the shared items list and attaches an ItemAdapter built over it. Ad
 * listener callbacks hide the shimmer on both success and failure.
 */
package gujrati.calendar.panchang.panchak;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import gujrati.calendar.panchang.R;
import common.ViewIds;

import adapter.ItemAdapter;

import model.TimeSpanItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdListener;

public class VichudoActivity extends AppCompatActivity {
    private TextView titleView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private TimeSpanItem item;

    ShimmerFrameLayout container;
    LinearLayout adContainerView;

    private ItemAdapter adapter;


    /**
     * Raw list that loadVichudoList appends to and that every adapter it creates reads. It starts
     * empty per activity instance.
     */
    private ArrayList items = new ArrayList();

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp is pixels divided by density, cut to an int. For example, 1440 px at density
        // 3.5 gives 411.4, so 411 is used.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Relies on recyclerView being assigned first. A missing vichudoList key leaves the list
     * empty. A JSONException on any entry stops the loop and keeps the entries added before it.
     */
    private void loadVichudoList() {
        try {

            JSONObject jsonObject = new JSONObject(readJsonFromAssets());
            if (jsonObject.has("vichudoList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("vichudoList");

                for (int i = 0; i < jsonArray.length(); i++) {
                    System.out.println("CHECK_LIST_PANCHAK==== " + jsonArray.length());
                    // Each entry gets a new TimeSpanItem, so items already in the list keep their
                    // values.
                    item = new TimeSpanItem();
                    JSONObject planetObject = jsonArray.getJSONObject(i);
                    // These entries have no name or status fields, so both get empty strings.
                    item.name = "";
                    item.start = planetObject.getString("start");
                    item.end = planetObject.getString("end");
                    item.status="";

                    items.add(item);
                    // After each append, an adapter is created over the same list and attached.
                    // The one left after the loop covers all parsed entries.
                    adapter=new ItemAdapter(VichudoActivity.this,items,"વિંછુડો");
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Allocates a buffer of available() bytes, fills it with one read() call and decodes it as
     * UTF-8. On IOException it returns null.
     */
    public String readJsonFromAssets() {
        String json = null;
        try {
            InputStream is = getAssets().open("vichudo_2025.json");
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
        setContentView(R.layout.listActivity);
        container = findViewById(ViewIds.shimmerContainer);
        adContainerView = findViewById(ViewIds.adContainer);
        // The shimmer is started before the ad request and stops only when the listener reports a
        // result.
        container.setVisibility(View.VISIBLE);
        container.startShimmer();
        AdSize adSize = getAdSize();
        AdView mAdView = new AdView(this);
        // Set the adaptive ad size to the ad view.
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(getString(R.string.bannerAdUnitId));
        AdRequest adRequest = new AdRequest.Builder().build();
        adContainerView.addView(mAdView);
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            // On failure the ad view is removed and the shimmer hidden. onAdLoaded() hides the
            // shimmer and shows the ad container.
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                adContainerView.removeAllViews();
                container.stopShimmer();
                container.setVisibility(View.GONE);

            }

            @Override
            public void onAdLoaded() {
                container.stopShimmer();
                container.setVisibility(View.GONE);
                adContainerView.setVisibility(View.VISIBLE);

            }
        });
        titleView = findViewById(ViewIds.titleText);
        recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The heading is set in code because the layout is shared with the other list screens.
        titleView.setText("વિંછુડો");
        // This must come after recyclerView is found and given its layout manager, since the
        // loader calls setAdapter on it.
        loadVichudoList();
    }


}
