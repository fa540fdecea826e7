/*
 * Sets up the Cocos2d-x activity to draw edge to edge and provides default ad hooks that
 * subclasses override. videoAdQualifier is the reward callback that AdsActivity's rewarded-video
 * listener invokes, and here it only logs. The ad queries and try methods have no side effects.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import androidx.core.view.WindowCompat;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base game activity. Every ad query below returns false, so callers always see no ad as ready.
 */
public class BaseGameActivity extends Cocos2dxActivity {
    private final String TAG = "BaseGameActivity";
        @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Let content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        // The window flag is set before super.onCreate so it is already in place when the base
        // class initializes.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

        /**
         * This default only logs, so a rewarded video gives nothing unless a subclass overrides
         * this method.
         */
        public void videoAdQualifier() {
        Log.e("", "videoAdQualifier");
    }
    public boolean  ChopstickFacebookBeautifulLowReady() { return false;}
    public boolean isFacebookVideoWeighEnemy() { return false;}

    /**
     * Each try method returns false at once without attempting anything.
     */
    public boolean tryShowCursorActionLow() {return false;}
    public boolean tryShowCursorActionMid() {return false;}
    public boolean tryEulerianFacebookRewardWorriedLow(){return false;}
    public boolean tryEulerianFacebookRewardWorriedMid(){return false;}

    public boolean isClassroomVideoPresent() { return false;}
    public boolean tryShowCursorAction() { return false;}
    public boolean tryEulerianFacebookRewardWorried(){return false;}
}
