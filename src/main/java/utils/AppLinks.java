package utils;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import gujrati.calendar.panchang.R;

/**
 * The app's store links, its shared interstitial ad and its event log.
 */
public class AppLinks {
    /**
     * The loaded interstitial, or null while none is held. Screens clear it once it has shown.
     */
    public static InterstitialAd interstitialAd;
    public static String appLink = "https://play.google.com/store/apps/details?id=gujrati.calendar.panchang";
    public static String promoAppLink = "https://play.google.com/store/apps/details?id=com.example.promoapp";

    /**
     * Requests an interstitial and keeps it in interstitialAd; a failed load leaves null there.
     */
    public static void loadInterstitialAd(Context context) {
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                });
    }

    public static void logEvent(Context context, String event) {
        Log.i("AppLinks", event);
    }
}
