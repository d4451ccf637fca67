/*
 * Interstitial ad helper. Each call builds a new ad from the given context, requests an ad and
 * shows it from the load callback, so the call returns before anything appears on screen.
 */
package com.jalnelor.terminatorphotoframes;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ad helpers shared by the editor screens.
 */
public class Method {

    /**
     * Loads an interstitial and shows it once it has loaded. Nothing shows when the load fails.
     */
    public static void ShowInterstitialAds(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        // Each call sends its own request; nothing is cached or reused between calls.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
