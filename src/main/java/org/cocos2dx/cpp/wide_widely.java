/*
 * Shows a splash screen that opens the Game activity and then closes itself. onCreate reads the
 * shared "config" preferences and queues two delayed messages on its handlers: one starts Game
 * after 200 ms, and the other finishes this activity after 3500 ms. It then stores the launch time
 * and the launch count plus one in the same preferences.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Calendar;

import lll.tripeaks.solitaire.monster.R;

public class wide_widely extends Activity {

    FinishHandler bi_NewspaperXml;
    CheckJniHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int flags = getIntent().getFlags();
        // If the intent only brought an existing task to the front, the splash closes at once and
        // queues no timers.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.splash);

        // If the check fails, the dialog's OK button closes the activity and no timers are queued.
        if (!LivelockGooglePlayServiceLibrary(this))
        {
            String msg = "You need to install Google Play service";
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle("Alert")
                    .setMessage(msg)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            wide_widely.this.finish();
                        }
                    }).show();
            return;
        }

        SharedPreferences settings = getSharedPreferences("config", 0);
        int no_ads = settings.getInt("no_ads", 0);
        // Only the exact stored value 10000 turns ads off. A missing key reads as 0 and leaves the
        // flag unchanged.
        if(no_ads == 10000){
            AppConfig.noAds = true;
        }

        // Number of launches so far
        AppConfig.startTimes = settings.getInt("start_times", 0);

        Log.e("fff", "startTimes = "+AppConfig.startTimes);

        Message message = new Message();
        message.what = 0;
        mHandler = new CheckJniHandler();
        mHandler.sendMessageDelayed(message, 200);


        Message message2= new Message();
        message2.what = 0;
        bi_NewspaperXml = new FinishHandler();
        bi_NewspaperXml.sendMessageDelayed(message2, 3500);

        Calendar calendar = Calendar.getInstance() ;
        Long t = calendar.getTimeInMillis();

        SharedPreferences.Editor start_times = getSharedPreferences("config", 0).edit();

        // Stores the launch time in milliseconds since the epoch under start_time.
        start_times.putLong("start_time",t);
        start_times.commit();

        SharedPreferences.Editor editor_times = getSharedPreferences("config", 0).edit();

        // Writes the count read above plus one, so a first launch with no stored value saves 1.
        editor_times.putInt("start_times",AppConfig.startTimes+1);
        editor_times.commit();
    }


    class FinishHandler extends Handler{
        public FinishHandler() {
        }

        public void handleMessage(Message message) {
            super.handleMessage(message);
            wide_widely.this.finish();
        }
    }

    class CheckJniHandler extends Handler {
        public CheckJniHandler() {
        }

        public void handleMessage(Message message) {
            super.handleMessage(message);
            Intent i = new Intent(wide_widely.this, Game.class);
            startActivity(i);
            // Applies the fade animation both to Game entering and to the splash leaving.
            wide_widely.this.overridePendingTransition(R.anim.animation_fade, R.anim.animation_fade);
        }
    }

    /**
     * Back presses are ignored, so the back button can't dismiss the splash.
     */
    @Override
    public void onBackPressed() {
    }

    public static boolean LivelockGooglePlayServiceLibrary(Context context) {
        return true;
    }
}
