/*
 * Shows a list of named time spans with a status, read from a bundled JSON asset, alongside an
 * adaptive banner ad. onCreate starts a shimmer placeholder, requests the ad and sets the heading
 * text. It then calls loadVarsadNakshtraList, which parses readJsonFromAssets output into
 * TimeSpanItem objects in the shared items list and attaches an ItemAdapter over them. The ad
 * listener stops the shimmer whether the ad loads or fails.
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

public class VarsadNakshtroActivity extends AppCompatActivity {
    private TextView titleView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    private TimeSpanItem item;

    ShimmerFrameLayout container;
    LinearLayout adContainerView;

    private ItemAdapter adapter;


    /**
     * Raw list filled by loadVarsadNakshtraList and handed to each adapter it creates. It begins
     * empty for each activity instance.
     */
    private ArrayList items = new ArrayList();
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Gives the screen width in dp, truncated toward zero. For example, 720 px at density 2.0
        // gives 360.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    /**
     * Expects recyclerView to be set already. The array key is checked with exact case, so an
     * asset that uses a different case adds nothing. Because getString throws JSONException when
     * any of name, start, end or status is missing, one incomplete entry ends the loop, and the
     * entries before it stay listed.
     */
    private void loadVarsadNakshtraList() {
        try {
            JSONObject jsonObject = new JSONObject(readJsonFromAssets());
            if (jsonObject.has("VarsadNakshtraList")) {
                JSONArray jsonArray = jsonObject.getJSONArray("VarsadNakshtraList");

                for (int i = 0; i < jsonArray.length(); i++) {
                    System.out.println("CHECK_LIST_PANCHAK==== " + jsonArray.length());
                    // A fresh item per entry keeps the items already added from being changed.
                    item = new TimeSpanItem();
                    JSONObject planetObject = jsonArray.getJSONObject(i);
                    item.name = planetObject.getString("name");
                    item.start = planetObject.getString("start");
                    item.end = planetObject.getString("end");
                    item.status=planetObject.getString("status");

                    items.add(item);
                    // The adapter is rebuilt and reattached after each append. After the last
                    // iteration it holds every parsed entry.
                    adapter=new ItemAdapter(VarsadNakshtroActivity.this,items,"નક્ષત્ર");
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the whole asset into a buffer sized by available() using a single read(), then decodes
     * it as UTF-8. Any IOException makes it return null instead of text.
     */
    public String readJsonFromAssets() {
        String json = null;
        try {
            InputStream is = getAssets().open("varsad_nakshtra.json");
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
        // The placeholder shimmer runs from before the ad request until one of the listener
        // callbacks turns it off.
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
            // Failure clears the ad container and hides the shimmer. onAdLoaded() hides the shimmer
            // and makes the ad container visible.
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
        // The heading is set in code, so the shared list layout can serve several screens.
        titleView.setText("વરસાદ ના નક્ષત્રો");
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Loading comes last, after recyclerView has its layout manager, because the loader
        // attaches adapters to it directly.
        loadVarsadNakshtraList();
    }


}
