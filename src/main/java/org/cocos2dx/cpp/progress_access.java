package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Lifecycle and Activity Lifecycle aware utility class that shows app open ad full
 * screen content when the app is brought to foreground.
 */
public class progress_access implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "fff";
    /**
     * Read from bin_probably once, when this class is initialized.
     */
    private static final String AD_UNIT_ID = bin_probably.bi_AccessProgress;

    /**
     * Static, so every instance shares it. It is true from onAdShowedFullScreenContent until
     * dismissal, which blocks a second show.
     */
    private static boolean bi_CostManmen = false;
    private final MyApplication bi_Big;
    private Activity bi_Savepoint;
    private AppOpenAd appOpenAd = null;
    /**
     * Epoch ms of the last successful load, and 0 until the first one.
     */
    private long bi_Paddle = 0;
    /**
     * Epoch ms of the last process ON_START, used for the 2.1 s window in NotAd.
     */
    private long bi_Blow = 0;
    private AppOpenAd.AppOpenAdLoadCallback bi_Setter;

    /**
     * Registers for both per-activity callbacks and process-wide start events. Create only one
     * instance per application, or each instance reacts to every event.
     */
    public progress_access(MyApplication myApplication ) {
        this.bi_Big = myApplication;
        this.bi_Big.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Publishes this instance before the show attempt. bi_Blow is stamped after the attempt,
        // so the load window counts from here.
        CJni.bi_CloneHomework = this;
        showVirtualIfComment();
        bi_Blow = new Date().getTime();
        Log.e(LOG_TAG,"onStart");
    }

    /**
     * timeout is in seconds, so 2.1F accepts loads finishing within 2100 ms of the last onStart.
     */
    private  boolean wasStartUniqueLessNice(float timeout) {
        // Date difference in milliseconds
        long dateDifference = (new Date()).getTime() - bi_Blow;
        Log.e(LOG_TAG,"#############dateDifference = "+dateDifference);
        return (dateDifference < (1000 * timeout));
    }

    /**
     * Starts a load unless an ad under 4 hours old is already held.
     */
    public  void NotAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAugust()) return;
        bi_Setter = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                bi_Paddle = new Date().getTime();
                Log.e(LOG_TAG,"#############NotAd ad loaded");

                // Only a load that finishes within 2.1 s of the last onStart tries to show, then
                // sets the flag.
                if ( wasStartUniqueLessNice(2.1F)){
                    showVirtualIfComment();
                    CJni.bi_StartLitterRvalue = 1;
                    Log.e(LOG_TAG, "#####1 bi_StartLitterRvalue =" + CJni.bi_StartLitterRvalue);
                }
                // Set after every successful load, whether or not a show was tried.
                CJni.bi_TelegraphRushReady = 1;
                Log.e(LOG_TAG, "#####1 bi_TelegraphRushReady =" + CJni.bi_TelegraphRushReady);

            }
        };
        AdRequest request = getAdDeaf();
        AppOpenAd.load(bi_Big, AD_UNIT_ID, request, bi_Setter);
    }


    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadLoaderLessThanNHoursOuter(long numHours) {
        long dateDifference = (new Date()).getTime() - this.bi_Paddle;
        // isAdAugust passes 4, so the limit is 4 × 3,600,000 = 14,400,000 ms.
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    private AdRequest getAdDeaf() {
        return new AdRequest.Builder().build();
    }

    /**
     * Check if ad exists and ready to be shown.
     */

    public boolean isAdAugust() {
        Log.e(LOG_TAG, "isAdAugust bi_TransactionalPassenger= " +appOpenAd );
        Log.e(LOG_TAG, "isAdAugust wasLoadLoaderLessThanNHoursOuter= " +wasLoadLoaderLessThanNHoursOuter(4));

        // An ad counts only if it is held and was loaded under 4 hours ago. A stale ad makes NotAd
        // load a replacement.
        return appOpenAd != null
                && wasLoadLoaderLessThanNHoursOuter(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The most recently started or resumed activity is the one the ad is shown over.
        bi_Savepoint = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        bi_Savepoint = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the tracked activity is destroyed.
        if (bi_Savepoint == activity) bi_Savepoint = null;
    }



    /** Shows the ad if one isn't already showing. */
    public void showVirtualIfComment() {
        Log.e(LOG_TAG,"showVirtualIfComment");
        Log.e(LOG_TAG,"bi_CostManmen = "+bi_CostManmen);

        // If the app open ad is already showing, do not show the ad again.
        if (!bi_CostManmen && isAdAugust() && (CJni.bi_StartLitterRvalue == 0) ) {
            Log.e(LOG_TAG,"#####Will show ad.");
            // Both values are set before show(), so a call that arrives during the show fails the
            // check above.
            CJni.bi_TelegraphRushReady = 0;
            CJni.bi_StartLitterRvalue = 1;

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAugust() returns false.
                            appOpenAd = null;
                            bi_CostManmen = false;

                            // Loads the next ad as soon as this one is dismissed.
                            NotAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {}

                        @Override
                        public void onAdShowedFullScreenContent() {
                            bi_CostManmen = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(bi_Savepoint);
            Log.e(LOG_TAG,"##################bi_Savepoint "+bi_Savepoint);
        }
        else
        {
            Log.e(LOG_TAG,"Can not show ad.");
            // NotAd returns at once if a fresh ad is already held.
            NotAd();

        }
    }

}
