/*
 * Creates the single AppOpenManager when the process starts, before any activity.
 */
package org.cocos2dx.cpp;

import android.app.Application;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The one app-open ad manager; it registers itself for the lifecycle events it needs.
        new AppOpenManager(this);
    }
}
