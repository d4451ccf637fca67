/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no registry here serves: a
 * plain ad service that never shows an ad. Written from the apps' calls only.
 */
package com.google.android.gms.ads.reward;

/**
 * A rewarded video ad. The apps only declare a field of this type.
 */
public interface RewardedVideoAd {
}
