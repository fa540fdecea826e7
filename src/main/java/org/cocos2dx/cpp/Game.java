/*
 * Hosts the game's OpenGL view and links it to Android. The engine sends integer codes through
 * cppMsgSendToJava, which queues them on mHandler so CheckJniHandler runs each one on the thread
 * that ran onCreate. The same handler drives a one-second tick loop, started in onCreate with code
 * 20000 and stopped in onDestroy, and count serves as its clock. The loop initialises
 * Cocos2dxHelper, hides the splash image, loads ads and reports video and offerwall availability
 * back through the native callbacks. Purchases, store links, sharing and ad display are chosen by
 * the code in the handler's switch.
 */
package org.cocos2dx.cpp;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ironsource.mediationsdk.IronSource;

import java.util.Calendar;

import lll.tripeaks.solitaire.monster.R;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class Game extends BillingActivity {

	/**
	 * Created in onCreate; cppMsgSendToJava and the tick loop both post to it, so a call to
	 * cppMsgSendToJava before onCreate finds it null.
	 */
	CheckJniHandler mHandler;
	/**
	 * Full-screen image added in MapSplash over the content; hideSplash hides it but keeps the
	 * reference.
	 */
	private ImageView bi_SplashComparisonExceptView = null;
	
	int count = 0;//１秒１つ
	/**
	 * Value of count when an interstitial was last shown from code 3 or 9; 0 means none yet, which
	 * lets the next request through whatever count is.
	 */
	int lastShowAd = 0;
	
	/**
	 * Set by code 8 and cleared on the next tick, which then calls showRewardedVideo, so the video
	 * starts up to about a second after the request.
	 */
	boolean showVideo = false;
	
	/**
	 * Callbacks into the engine, with bodies from the loaded native library; the Java side calls
	 * them to report video, purchase and offerwall results.
	 */
	public static native void notifyShowOurBigAd(int result);
	public static native void sendVideoWatched(String str);
	public static native void notifyItemBought(int str);
	public static native void sendVideoStatus(int str);
	public static native void sendOfferwallStatus(int str);
	public static native void notifyOfferwallCoinsGot(int str);
	
	static public void sendStatistics(String levelName) {
		Log.e("fff", "sendStatistics" + levelName);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		MapSplash();
    	super.onCreate(savedInstanceState);
    	
    	mHandler = new CheckJniHandler();
    	// First tick comes about 1 s after onCreate; each tick posts the next, so only one 20000
    	// message is pending at a time.
    	Message message = new Message();
		message.what = 20000;
		mHandler.sendMessageDelayed(message, 1000);

		// Static reference that the tick at count 3 passes to Cocos2dxHelper.init.
		CJni.bi_Pity = this;
		
		init();
		
		createNotificationChannel();
		
		Calendar c = Calendar.getInstance();
        long startTime = c.getTimeInMillis();
        // commit writes synchronously, so the start time, in milliseconds since the epoch, is
        // stored before onCreate continues.
        SharedPreferences.Editor editor = getSharedPreferences("config", MODE_PRIVATE).edit();
        editor.putLong("start_time",startTime);
        editor.commit();
        
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // Worked example: at 07:30 the calendar becomes 10:00:00 that day; at 15:00 or 22:00 it
        // becomes 20:00:00 that day. Milliseconds are left as they were.
        if (hour < 8) {
        	c.set(Calendar.HOUR_OF_DAY, 10);
        	c.set(Calendar.MINUTE, 0);
        	c.set(Calendar.SECOND, 0);
        }
        else {
        	c.set(Calendar.HOUR_OF_DAY, 20);
        	c.set(Calendar.MINUTE, 0);
        	c.set(Calendar.SECOND, 0);

        }
		
		Intent intent = new Intent(getApplicationContext(), cd_environment.class);
		// The action is AppConfig.bi_Room followed by the fixed suffix.
		String action = AppConfig.bi_Room + "_NOTIFICATION_MESSAGE";
		intent.setAction(action);
	}
	
	private void MapSplash() {
		// MATCH_PARENT both ways plus FIT_XY stretch the bg drawable to fill the window, ignoring
		// its aspect ratio.
		bi_SplashComparisonExceptView = new ImageView( this );
		bi_SplashComparisonExceptView.setImageResource(R.drawable.bg);
		bi_SplashComparisonExceptView.setScaleType(ImageView.ScaleType.FIT_XY);
		WindowManager.LayoutParams layoutParam = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		this.addContentView(bi_SplashComparisonExceptView, layoutParam);
	}
	
	public void hideSplash() {
		// Null only before MapSplash has run; GONE also takes the image out of layout.
		if (bi_SplashComparisonExceptView != null) {
			bi_SplashComparisonExceptView.setVisibility(View.GONE);
		}
	}
	

	private void createNotificationChannel() {
		// Notification channels exist from API 26; older versions skip this. The app_name string
		// serves as id, visible name and description.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = getString(com.ironsource.adapters.fyber.R.string.app_name);
			String description = getString(com.ironsource.adapters.fyber.R.string.app_name);
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(getString(com.ironsource.adapters.fyber.R.string.app_name), name, importance);
			channel.setDescription(description);
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}

	@Override
	public void videoAdQualifier() {
		super.videoAdQualifier();
		Log.e("videoAdQualifier","videoAdQualifier");
		// The payload is empty; the engine learns only that a video reward qualified.
		sendVideoWatched("");
	}
	
	public void openLvalueApp(String packageName) {
		// Nothing opens if nothing on the device handles market: links.
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));  
		try {
			startActivity(intent);
		}
		catch (ActivityNotFoundException e) {
		}
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}
	
	@Override
    public void onResume() {
    	super.onResume();
    }
    
	@Override
    public void onPause() {
    	super.onPause();
    }
    
	@Override
   	public void onDestroy() {
    	super.onDestroy();
    	// Drops the pending tick, and since each tick schedules the next, the loop ends; other
    	// queued codes stay.
    	mHandler.removeMessages(20000);
    }
	
	/**
	 * Posts the request to mHandler, so the handling runs on the handler's thread and not on the
	 * caller's.
	 */
	public void cppMsgSendToJava(int msgType) {
		Message message = new Message();
		// msgType is matched against the cases in CheckJniHandler.handleMessage; unknown codes
		// fall to default and do nothing.
		message.what = msgType;
		mHandler.sendMessage(message);
	}
	
	static public int Candle(Context context, float dpValue) {
		// Divides by the display density and adds 0.5 before truncating, rounding to nearest for
		// non-negative values: 30 at density 2.0 gives 15.5, then 15; 31 gives 16.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue / scale + 0.5f);
	}

	public void RealizeNativeMid() {
		
	}

	public void TonightScalableAdMid() {
		
	}

	public void hideOperatorMid() {
		Log.e("fff", "############# hideNative ");
	}
	
	static public void notifyBusinessItem(int itemID) {
		Log.e("fff", "#####notifyBusinessItem = " + itemID);
		notifyItemBought(itemID);
	}
	
	static public void notifyWrongOfferwallSax(int coins) {
		Log.e("fff", "#####notifyWrongOfferwallSax = " + coins);
		notifyOfferwallCoinsGot(coins);
	}

	public void loadAds() {
		// Calls the three ad loaders in this order; runs from the tick at count 5 and again for
		// code 201.
		Log.e("fff", "#############################loadAds#######################");
		loadInheritanceScreenVideoDirective();
		loadTTRewardGermany();
		loadSellAd();
	}
	
	public void winLevel(final int level) {
	}

	
	/**
	 * With no Looper argument the handler binds to the creating thread's looper, the one running
	 * onCreate; as an inner class it reads and changes count, lastShowAd and showVideo.
	 */
	class CheckJniHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Exceptions from any case are caught and dropped below; on a tick, one thrown before
			// the re-post at the end leaves no next tick scheduled.
			try {
				if (msg.what == 20000) {
					count++;
					// Tick timeline: count 3 runs Cocos2dxHelper.init, counts 4 and 5 hide the
					// splash, count 5 loads ads.
					if (count > 3 && count <= 5) {//5秒後隱藏啓動畫面
						hideSplash();
					}
					if (count == 3) {
						try {
							Cocos2dxHelper.init(CJni.bi_Pity);
						}
						catch (Exception e) {
							
						}
					}
					if (count == 5) {
						loadAds();
					}
					
					// True at counts 5, 8, 11 and so on, so status is reported every third tick
					// once ads have started loading.
					if (count%3 == 2 && count >= 5) {
						//通知視頻廣告狀態
						if (isRewardedVideoAvailable()) {
							sendVideoStatus(1);
						}
						else {
							sendVideoStatus(0);
						}
						
						//通知offerwall狀態
						if (isOfferwallAvailable()) {
							sendOfferwallStatus(1);
						}
						else {
							sendOfferwallStatus(0);
						}
					}
					if (showVideo) {
						showVideo = false;
						showRewardedVideo();
					}
					
					// Posted last, so the one-second gap counts from the end of this tick's work.
					Message message = new Message();
					message.what = 20000;
					mHandler.sendMessageDelayed(message, 1000);
				}
				else {
					switch (msg.what) {
					case 0://show rate
					{
						Log.e("fff", "##### show good");
						String packageName = getPackageName();
						// No ActivityNotFoundException catch here, unlike openLvalueApp; without a
						// store app the outer catch drops the error and nothing opens.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+packageName));
						startActivity(intent);
					}
					break;
					
					case 1://share app
					{
						Intent intent=new Intent(Intent.ACTION_SEND);
					    intent.setType("text/plain");
					    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject));
					    // Text is the content string, the app name and the store details address
					    // built from this package name.
					    intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.content)+" "+getResources().getString(com.ironsource.adapters.fyber.R.string.app_name)+" \n https://play.google.com/store/apps/details?id="+getPackageName());
					    startActivity(Intent.createChooser(intent, getResources().getString(R.string.title)));
					}
					break;
					
					case 2://exit the game
					{
						finish();
					}
					break;
					
					case 3://show interstitial ad
					{
						Log.e("fff", "##### show ad");
						// Throttle shared with code 9 through lastShowAd: after a show at count
						// 30, either code shows again only from count 51. Refused requests leave
						// lastShowAd as it was; a show before the first tick stores 0, so the next
						// request passes too.
						if (count - lastShowAd > 20 || lastShowAd == 0) {
							showIronSourceInterstitial();
							lastShowAd = count;
						}
					}
					break;
					
					case 6://show rate
					{
						Log.e("fff", "##### show rate");
					}
					break;
					
					case 7://GooglePlay More
					{
						Log.e("fff", "##### show more");
						showMoreGames();
					}
					break;
					
					case 8://show video ad
					{
						Log.e("fff", "##### show video ad");
						showVideo = true;
					}
					break;

					case 9://show interstitial ad
					{
						if (count - lastShowAd > 20 || lastShowAd == 0) {//20秒內不重複顯示廣告
							showAdmobInterstitial();
							lastShowAd = count;
						}
					}
					break;
					
					case 10://show offwall
					{
						Log.e("fff", "#####  ANDROID_MSG_SHOW_OFFWALL");
					}
					break;
					
					case 30:
					{
				        String packageName = getPackageName(); 
				        // Opens the same store page as code 0.
				        Intent intent = new Intent("android.intent.action.VIEW",Uri.parse("market://details?id=" + packageName));
				        startActivity(intent);
					}
					break;
					
					case 35:
					{
						Log.e("fff", "##### ANDROID_MSG_SHOW_START_AD");
						if (CJni.bi_CloneHomework != null) {
							CJni.bi_CloneHomework.showAdIfAvailable();
						}
					}
					break;

					//////////////////////////////////////////////////////////////
					
					case 51:{
						// Codes 51 to 109 buy item code minus 50, items 1 to 59; for example 72
						// buys 22.
						buyItem(1);
					}
					break;
					
					case 52:{
						buyItem(2);
					}
					break;
					
					case 53:{
						buyItem(3);
					}
					break;
					
					case 54:{
						buyItem(4);
					}
					break;
					
					case 55:{
						buyItem(5);
					}
					break;
					
					case 56:{
						buyItem(6);
					}
					break;
					
					case 57:{
						buyItem(7);
					}
					break;
					
					case 58:{
						buyItem(8);
					}
					break;
					
					case 59:{
						buyItem(9);
					}
					break;
					
					case 60:{
						buyItem(10);
					}
					break;
					
					case 61:{
						buyItem(11);
					}
					break;
				
					case 62:{
						buyItem(12);
					}
					break;
					
					case 63:{
						buyItem(13);
					}
					break;
					
					case 64:{
						buyItem(14);
					}
					break;
					
					case 65:{
						buyItem(15);
					}
					break;
					
					case 66:{
						buyItem(16);
					}
					break;
					
					case 67:{
						buyItem(17);
					}
					break;
					
					case 68:{
						buyItem(18);
					}
					break;
					
					case 69:{
						buyItem(19);
					}
					break;
					
					case 70:{
						buyItem(20);
					}
					break;
					
					case 71:{
						buyItem(21);
					}
					break;
					
					case 72:{
						buyItem(22);
					}
					break;
					
					case 73:{
						buyItem(23);
					}
					break;
					
					case 74:{
						buyItem(24);
					}
					break;
					
					case 75:{
						buyItem(25);
					}
					break;
					
					case 76:{
						buyItem(26);
					}
					break;
					
					case 77:{
						buyItem(27);
					}
					break;
					
					case 78:{
						buyItem(28);
					}
					break;
					
					case 79:{
						buyItem(29);
					}
					break;
					
					case 80:{
						buyItem(30);
					}
					break;
					
					case 81:{
						buyItem(31);
					}
					break;
					
					case 82:{
						buyItem(32);
					}
					break;
					
					case 83:{
						buyItem(33);
					}
					break;
					
					case 84:{
						buyItem(34);
					}
					break;

					case 85:{
						buyItem(35);
					}
					break;
					
					case 86:{
						buyItem(36);
					}
					break;
					
					case 87:{
						buyItem(37);
					}
					break;
					
					case 88:{
						buyItem(38);
					}
					break;
					
					case 89:{
						buyItem(39);
					}
					break;
					
					case 90:
					case 91:
					case 92:
					case 93:
					case 94:
					case 95:
					case 96:
					case 97:
					case 98:
					case 99:
					case 100:
					case 101:
					case 102:
					case 103:
					case 104:
					case 105:
					case 106:
					case 107:
					case 108:
					case 109:
					{
						// Same mapping as the explicit cases: 95 buys 45, 109 buys 59.
						buyItem(msg.what - 50);
					}
					break;
					/////////////////////////////////////////////////////////
					
					case 201://cache ad
					{
						loadAds();
						Log.e("fff", "#####  ANDROID_MSG_LOAD_ADS?????????????");
						// Asks IronSource for an interstitial only when none is ready, so a cached
						// one is kept; loadAdmobAds runs either way.
						if (!IronSource.isInterstitialReady()) {
							IronSource.loadInterstitial();
						}
						
						loadAdmobAds();
					}
					break;
					
					default:
						break;
					}
				}
			}
			catch (Exception e) {
			
			}
		}
	}
}
