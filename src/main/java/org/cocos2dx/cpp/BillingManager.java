/*
 * Runs purchases of the "cn" products through the Play Billing client. launchPurchase connects on
 * demand: a ready client launches the flow at once, and otherwise the flow waits until setup
 * reports OK. Results come back through onPurchasesUpdated, which consumes each purchase. Only
 * after a successful consume does it pass the number after "cn" to Game.notifyBusinessItem.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

/**
 * Buys the "cnN" products. A completed purchase is consumed, so it can be bought again, and then
 * reaches the native game as item N.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private final BillingClient billingClient;

    public BillingManager(Activity activity) {
        // This instance is the listener, so every flow started on this client reports to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
    }

    public void launchPurchase(final Activity activity, final String productId) {
        if (billingClient.isReady()) {
            launchFlow(activity, productId);
            return;
        }
        // The callback captures the activity and product id, so the flow starts with them once
        // setup finishes.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingResponse.OK) {
                    launchFlow(activity, productId);
                } else {
                    Log.e("fff", "billing setup failed: " + responseCode);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void launchFlow(Activity activity, String productId) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku(productId).build());
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Cancelled or failed flows, and an OK with a null list, end here with no notification.
        if (responseCode != BillingResponse.OK || purchases == null) {
            Log.e("fff", "purchase not completed: " + responseCode);
            return;
        }
        for (final Purchase purchase : purchases) {
            // Each purchase is consumed separately and asynchronously, so the same product can be
            // bought again.
            billingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(int responseCode, String purchaseToken) {
                    // The product id is "cn" followed by the item number.
                    if (responseCode == BillingResponse.OK) {
                        // substring(2) drops the two-letter prefix, so "cn12" gives 12. A sku
                        // whose rest is not digits makes parseInt throw.
                        Game.notifyBusinessItem(Integer.parseInt(purchase.getSku().substring(2)));
                    }
                }
            });
        }
    }
}
