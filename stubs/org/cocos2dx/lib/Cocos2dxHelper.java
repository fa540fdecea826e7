// Stand-in for the cocos2d-x engine's helper: init keeps the activity.
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxHelper {

    private static Activity sActivity;

    /**
     * The engine's init also sets up assets and sound.
     */
    public static void init(Activity activity) {
        sActivity = activity;
        Log.e("fff", "Cocos2dxHelper.init " + activity);
    }
}
