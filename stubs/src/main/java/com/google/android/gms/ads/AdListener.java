/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: a
 * plain ad service that never shows an ad. Written from the apps' calls only.
 */
package com.google.android.gms.ads;

/**
 * Receives the events of an ad. Every event does nothing unless overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
