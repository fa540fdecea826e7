/*
 * Wraps the IronSource and AdMob calls that the game's activities use for ads. init registers a
 * rewarded-video listener that sends each reward to videoAdQualifier, then starts IronSource with
 * the app key from AppConfig. The AdMob interstitial is held in one field. loadAdmobAds fills it
 * only while it is empty, and showAdmobInterstitial uses it up, so another load is needed after
 * each show.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import lll.tripeaks.solitaire.monster.R;

/**
 * The ad layer: IronSource's rewarded video, offerwall and interstitial, and an AdMob interstitial.
 * No interstitial is shown while AppConfig.noAds is set.
 */
public class AdsActivity extends TTAdActivity {

    /**
     * Null until a load succeeds and again after each show. A non-null value means a loaded ad is
     * waiting.
     */
    private InterstitialAd admobInterstitial;

    public void init() {
        // The listener is registered before IronSource.init, so the handler is in place from the
        // start.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdRewarded() {
                // This is a virtual call, so a subclass that overrides videoAdQualifier receives
                // the reward.
                videoAdQualifier();
            }
        });
        IronSource.init(this, AppConfig.ironSourceAppKey);
    }

    public boolean isRewardedVideoAvailable() {
        return IronSource.isRewardedVideoAvailable();
    }

    public boolean isOfferwallAvailable() {
        return IronSource.isOfferwallAvailable();
    }

    public void showRewardedVideo() {
        if (isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        }
    }

    public void showIronSourceInterstitial() {
        if (!AppConfig.noAds && IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    public void loadAdmobAds() {
        // Returns at once while an ad is held. A failed load leaves the field null, so the next
        // call tries again.
        if (admobInterstitial != null) return;
        InterstitialAd.load(this, AppConfig.admobInterstitialId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                admobInterstitial = ad;
            }
        });
    }

    public void showAdmobInterstitial() {
        if (!AppConfig.noAds && admobInterstitial != null) {
            admobInterstitial.show(this);
            // Cleared right after show so the same ad object is never shown twice. loadAdmobAds
            // must run again before the next AdMob show.
            admobInterstitial = null;
        }
    }

    public void showMoreGames() {
        // Opens a store search for the publisher named by the app_name string resource.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.app_name))));
    }
}
