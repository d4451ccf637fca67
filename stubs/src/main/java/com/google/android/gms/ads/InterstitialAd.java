/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: a
 * plain ad service that never shows an ad. Written from the apps' calls only.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that never loads: loadAd reports error code 3 (no fill) to the listener at
 * once, so show has nothing to show.
 */
public class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener != null) {
            // Fails at once on the calling thread, where the real SDK reports the outcome later,
            // after a network request.
            adListener.onAdFailedToLoad(3);
        }
    }

    /**
     * Shows nothing, as no ad is ever loaded.
     */
    public void show() {
    }
}
