/*
 * Drives in-app purchases through the commands the native game sends. Command 55 launches a flow
 * for cn5 and, when paid, reaches notifyItemBought 5; command 109 reaches notifyItemBought 59. An
 * unpaid flow logs response 1 and never reaches the native game. buyItem with 0 or 200 launches
 * nothing.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;

public class PurchaseTest extends GameTestBase {

    /**
     * The paying flag is static, so leaving it true would make later tests' flows end paid.
     */
    @After
    public void unpaid() {
        BillingClient.setPaying(false);
    }

    @Test
    public void purchaseEndsUnpaidByDefault() {
        send(55);
        assertEquals(1, logged("billing flow launched for cn5, unpaid"));
        assertEquals(1, logged("purchase not completed: 1"));
        assertEquals(0, logged("native notifyItemBought 5"));
    }

    @Test
    public void paidPurchaseIsConsumedAndReachesTheNativeGame() {
        BillingClient.setPaying(true);
        send(55);
        assertEquals(1, logged("native notifyItemBought 5"));
        send(109);
        assertEquals(1, logged("native notifyItemBought 59"));
    }

    @Test
    public void ordersOutsideOneTo199LaunchNothing() {
        game.buyItem(0);
        game.buyItem(200);
        tick(1);
        assertEquals(0, logged("billing flow launched for cn0, unpaid") + logged("billing flow launched for cn200, unpaid"));
    }
}
