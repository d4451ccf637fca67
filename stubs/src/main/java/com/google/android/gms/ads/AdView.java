/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: a
 * plain ad service that never shows an ad. Written from the apps' calls only.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner view. It loads nothing, so it stays an empty FrameLayout.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size and unit id are ignored, where the real AdView keeps them for loading an ad.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Loads nothing; the view stays empty.
     */
    public void loadAd(AdRequest request) {
    }
}
