// Stand-in for the Play Billing client, which no registry here serves, in its smallest form (a flow
// launched for a product id). It answers unpaid: every flow ends cancelled unless a test has called
// setPaying(true), and then with a purchase of that product. Consuming always succeeds. Callbacks
// come on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    private static boolean sPaying;
    private final PurchasesUpdatedListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mReady;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    /** For tests only: whether launched flows end paid. */
    public static void setPaying(boolean paying) {
        sPaying = paying;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return mReady;
    }

    public void startConnection(final BillingClientStateListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mReady = true;
                listener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    /**
     * The outcome comes from setPaying alone, not from a purchase screen the user answers as in
     * Play Billing; the flag is read at launch, so changing it later leaves a pending flow
     * unchanged.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String sku = params.getSku();
        final boolean paid = sPaying;
        Log.e("fff", "billing flow launched for " + sku + (paid ? ", paid" : ", unpaid"));
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    List<Purchase> purchases = Collections.singletonList(new Purchase(sku, UUID.randomUUID().toString()));
                    mListener.onPurchasesUpdated(BillingResponse.OK, purchases);
                } else {
                    mListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
                }
            }
        });
        return BillingResponse.OK;
    }

    /**
     * Always reports OK here, whereas Play Billing answers from the server and can report a
     * failure.
     */
    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(BillingResponse.OK, purchaseToken);
            }
        });
    }

    public static class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
