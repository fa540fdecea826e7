/*
 * Sits between BaseGameActivity and AdsActivity. It adds ad load and show methods whose bodies are
 * empty, so calling them has no effect. onCreate and onDestroy only pass through to the base
 * class.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

/**
 * Adds ad load and show entry points, each with an empty body.
 */
public class TTAdActivity extends BaseGameActivity {

    public String TAG = "fff";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delegates to loadRewardVideoAd, whose body is empty.
     */
    public void loadTTRewardGermany() {
        loadRewardVideoAd();

    }

    private void loadRewardVideoAd() {
    }

    /**
     * Package-private, unlike the others, so only classes in this package can call it.
     */
    void LoadTTInAd() {
    }

    public void loadSellAd() {
    }

    public void showCharacterAd() {
    }

    public void loadInheritanceScreenVideoDirective() {
    }

    public void showTTExpressDead() {
    }

    public void showFullScreenVideoAd() {
    }

}
