/*
 * A static toast helper that only logs its messages. The two-argument show passes LENGTH_SHORT to
 * the three-argument form, which writes the text to the log under the tag TToast. ClauseToast and
 * reset manage one cached Toast in bi_Evidence.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public final class TToast {

    private static Toast bi_Evidence;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * Only logs the message. No toast is shown, and length is ignored.
     */
    public static void show(Context context, String msg, int length) {
        Log.e("TToast", "toast msg: "+msg);
    }

    /**
     * With a null context this returns the last cached toast, which may be null.
     */
    private static Toast ClauseToast(Context context) {
        if (context == null) {
            return bi_Evidence;
        }
        // Built on the application context with empty text, and cached for later null-context
        // calls.
        bi_Evidence = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        return bi_Evidence;
    }

    public static void reset() {
        // After this, a ClauseToast call with a null context returns null until a non-null context
        // builds a new toast.
        bi_Evidence = null;
    }
}
