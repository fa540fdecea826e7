// Stand-in for the Google Mobile Ads SDK's interstitial ad, which no registry here serves: load
// posts onAdLoaded with a new ad on the main looper; show logs a line.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    /**
     * Only logs; the SDK shows the ad and reports through its full screen content callback.
     */
    public void show(Activity activity) {
        Log.e("fff", "AdMob interstitial shown");
    }
}
