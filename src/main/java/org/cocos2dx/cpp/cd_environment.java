/*
 * Declares a broadcast receiver whose onReceive ignores every intent it receives.
 */
package org.cocos2dx.cpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class cd_environment extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
