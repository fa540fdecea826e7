// Stand-in for the Google Mobile Ads SDK's interstitial load callback, which no registry here
// serves.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);
}
