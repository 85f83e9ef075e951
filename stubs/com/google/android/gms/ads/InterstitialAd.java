/*
 * Stand-in for the ad SDK's InterstitialAd, which no served package has and which is not rebuilt:
 * the menu screens only declare a field of this type and never show an ad.
 */
package com.google.android.gms.ads;

/**
 * Empty, unlike the SDK class that loads and shows ads.
 */
public class InterstitialAd {
}
