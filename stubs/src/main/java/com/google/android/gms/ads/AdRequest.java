/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: a
 * plain ad service that never shows an ad. Written from the apps' calls only.
 */
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing: the stand-in ad service loads no ads.
 */
public class AdRequest {

    AdRequest() {
    }

    /**
     * Builds an empty request.
     */
    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
