/*
 * Shows an app-open ad when the whole process comes to the foreground, and keeps one ad loaded for
 * that purpose. The process ON_START event calls onStart, which publishes the manager in CJni and
 * calls showAdIfAvailable; when no show is possible, that starts fetchAd instead. Activity
 * callbacks keep currentActivity pointing at the last started or resumed activity, which is where
 * the ad is shown. Two CJni flags are shared with the native game: bi_StartLitterRvalue must be 0
 * for a show, and bi_TelegraphRushReady is 1 once an ad has loaded and 0 when a show begins.
 */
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
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private static final String LOG_TAG = "fff";
    /**
     * Read from AppConfig once, when this class is initialized.
     */
    private static final String AD_UNIT_ID = AppConfig.appOpenAdUnitId;

    /**
     * Static, so every instance shares it. It is true from onAdShowedFullScreenContent until
     * dismissal, which blocks a second show.
     */
    private static boolean isShowingAd = false;
    /**
     * Its context is used for every AppOpenAd.load.
     */
    private final MyApplication myApplication;
    /**
     * Null before any activity starts and after the tracked one is destroyed. show() receives
     * whatever it holds at that moment.
     */
    private Activity currentActivity;
    /**
     * Null until a load succeeds and again after each dismissal.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Epoch ms of the last successful load, and 0 until the first one.
     */
    private long loadTime = 0;
    /**
     * Epoch ms of the last process ON_START, used for the 2.1 s window in fetchAd.
     */
    private long startTime = 0;
    /**
     * Replaced on every fetchAd, so each load gets its own callback.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;

    /**
     * Registers for both per-activity callbacks and process-wide start events. Create only one
     * instance per application, or each instance reacts to every event.
     */
    public AppOpenManager(MyApplication myApplication ) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Publishes this instance before the show attempt. startTime is stamped after the attempt,
        // so the load window counts from here.
        CJni.bi_CloneHomework = this;
        showAdIfAvailable();
        startTime = new Date().getTime();
        Log.e(LOG_TAG,"onStart");
    }

    /**
     * timeout is in seconds, so 2.1F accepts loads finishing within 2100 ms of the last onStart.
     */
    private  boolean wasStartTimeLessThanNSecondsAgo(float timeout) {
        // Date difference in milliseconds
        long dateDifference = (new Date()).getTime() - startTime;
        Log.e(LOG_TAG,"#############dateDifference = "+dateDifference);
        // For example, with startTime 1,000 ms ago and timeout 2.1, 1000 < 2100 holds; at 2,500 ms
        // it fails. Before the first onStart, startTime is 0, so the difference is the full epoch
        // time and the check fails.
        return (dateDifference < (1000 * timeout));
    }

    /**
     * Starts a load unless an ad under 4 hours old is already held.
     */
    public  void fetchAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) return;
        // If two loads overlap, the ad kept is the one whose onAdLoaded runs last.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                // Stamped when the ad arrives, not when it was requested, so the 4-hour age counts
                // from arrival.
                loadTime = new Date().getTime();
                Log.e(LOG_TAG,"#############fetchAd ad loaded");

                // Only a load that finishes within 2.1 s of the last onStart tries to show, then
                // sets the flag.
                if ( wasStartTimeLessThanNSecondsAgo(2.1F)){
                    // The show goes ahead only if bi_StartLitterRvalue is 0. Otherwise this call
                    // falls to fetchAd, which returns because the ad was just loaded.
                    showAdIfAvailable();
                    // Set to 1 whether or not the show went ahead. This blocks later shows until
                    // the native game writes 0 again.
                    CJni.bi_StartLitterRvalue = 1;
                    Log.e(LOG_TAG, "#####1 bi_StartLitterRvalue =" + CJni.bi_StartLitterRvalue);
                }
                // Set after every successful load, whether or not a show was tried.
                CJni.bi_TelegraphRushReady = 1;
                Log.e(LOG_TAG, "#####1 bi_TelegraphRushReady =" + CJni.bi_TelegraphRushReady);

            }
        };
        // Loads through the application context rather than an activity.
        AppOpenAd.load(myApplication, AD_UNIT_ID, getAdRequest(), loadCallback);
    }


    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With loadTime still 0 (no load yet), the difference is the whole epoch time, so the
        // result is false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        // isAdAvailable passes 4, so the limit is 4 × 3,600,000 = 14,400,000 ms.
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Check if ad exists and ready to be shown.
     */

    public boolean isAdAvailable() {
        Log.e(LOG_TAG, "isAdAvailable appOpenAd= " +appOpenAd );
        Log.e(LOG_TAG, "isAdAvailable wasLoadTimeLessThanNHoursAgo= " +wasLoadTimeLessThanNHoursAgo(4));

        // An ad counts only if it is held and was loaded under 4 hours ago. A stale ad makes fetchAd
        // load a replacement.
        return appOpenAd != null
                && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The most recently started or resumed activity is the one the ad is shown over.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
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
        if (currentActivity == activity) currentActivity = null;
    }



    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {
        Log.e(LOG_TAG,"showAdIfAvailable");
        // A show needs three things: no ad on screen, a held ad under 4 hours old, and
        // bi_StartLitterRvalue at 0. For example, after any show request that flag is 1, so the
        // next onStart takes the else branch until the native game resets it.
        Log.e(LOG_TAG,"isShowingAd = "+isShowingAd);

        // If the app open ad is already showing, do not show the ad again.
        if (!isShowingAd && isAdAvailable() && (CJni.bi_StartLitterRvalue == 0) ) {
            Log.e(LOG_TAG,"#####Will show ad.");
            // Both values are set before show(), so a call that arrives during the show fails the
            // check above.
            CJni.bi_TelegraphRushReady = 0;
            CJni.bi_StartLitterRvalue = 1;

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            // isShowingAd is static, so this allows shows again for every
                            // instance.
                            isShowingAd = false;

                            // Loads the next ad as soon as this one is dismissed.
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {}

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Set only when the SDK reports the show. Between show() and this
                            // callback isShowingAd is still false, and the CJni flag set earlier
                            // covers that gap.
                            isShowingAd = true;
                        }
                    };
            // Attached before show() so the dismissal and shown events reach this callback.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
            Log.e(LOG_TAG,"##################currentActivity "+currentActivity);
        }
        else
        {
            Log.e(LOG_TAG,"Can not show ad.");
            // fetchAd returns at once if a fresh ad is already held.
            fetchAd();

        }
    }

}
