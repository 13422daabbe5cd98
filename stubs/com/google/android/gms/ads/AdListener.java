/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: only the members the app
 * calls. Every ad load answers "no fill" through its failure callback, posted on the main looper.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
