// Stand-in for the IronSource ad SDK's rewarded video listener: only the reward is called.
package com.ironsource.mediationsdk.sdk;

public interface RewardedVideoListener {
    void onRewardedVideoAdRewarded();
}
