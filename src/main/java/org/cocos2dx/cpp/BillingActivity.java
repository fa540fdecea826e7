/*
 * Adds in-app purchases to the ad activity. onCreate creates one BillingManager, and buyItem turns
 * an item number into a product id and starts its purchase.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

public class BillingActivity extends AdsActivity {
    private BillingManager billingManager;
    public static final String TAG = "120fff";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager exists only from here on, so buyItem must not run before onCreate.
        billingManager = new BillingManager(this);
    }

    public void buyItem(int order) {

        // Only orders 1 through 199 are accepted. Any other value returns without a purchase.
        if (order > 199 || order <= 0) return;

        // The product id is "cn" followed by the number, so order 5 gives "cn5".
        String newdata = "cn" + order;

        billingManager.launchPurchase(this, newdata);
    }
}
