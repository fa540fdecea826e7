// Stand-in for the IronSource ad SDK, which no registry here serves: init makes a rewarded video
// available, loadInterstitial makes an interstitial ready and showInterstitial uses it up, the
// offerwall is never available. Each show logs a line.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    private static RewardedVideoListener sRewardedVideoListener;
    private static boolean sRewardedVideoAvailable;
    private static boolean sInterstitialReady;

    /**
     * Available at once here; the SDK loads the video over the network first.
     */
    public static void init(Activity activity, String appKey) {
        sRewardedVideoAvailable = true;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        sRewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return sRewardedVideoAvailable;
    }

    /**
     * Only the reward is called, with no open or close events.
     */
    public static void showRewardedVideo() {
        Log.e("fff", "IronSource rewarded video shown");
        final RewardedVideoListener listener = sRewardedVideoListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdRewarded();
            }
        });
    }

    public static boolean isOfferwallAvailable() {
        return false;
    }

    public static boolean isInterstitialReady() {
        return sInterstitialReady;
    }

    public static void loadInterstitial() {
        sInterstitialReady = true;
    }

    public static void showInterstitial() {
        Log.e("fff", "IronSource interstitial shown");
        sInterstitialReady = false;
    }
}
