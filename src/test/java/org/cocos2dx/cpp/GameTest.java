/*
 * Exercises Game on the GameTestBase harness: the startup screen, the timed work done on ticks,
 * the commands given to cppMsgSendToJava and the static calls the native game makes. Results are
 * read from started intents, view visibility, CJni fields and counts of log lines. If the app's
 * log text changes, the expected strings here must change with it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class GameTest extends GameTestBase {

    /**
     * Child 1 of the content frame is the splash view, laid over the Cocos2dxGLSurfaceView at
     * child 0.
     */
    private View splash() {
        return ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1);
    }

    /**
     * Pops the next intent the game started, or null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(game).getNextStartedActivity();
    }

    @Test
    public void startShowsSplashOverTheGameViewAndSetsUp() {
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(View.VISIBLE, splash().getVisibility());
        assertSame(game, CJni.bi_Pity);
        // The channel id and its visible name are both "Card Game".
        assertEquals("Card Game", game.getSystemService(NotificationManager.class).getNotificationChannel("Card Game").getName());
        // start_time in the "config" preferences is stamped during startup.
        assertTrue(game.getSharedPreferences("config", 0).getLong("start_time", 0) > 0);
    }

    @Test
    public void tickInitsEngineHidesSplashLoadsAdsAndReportsStatus() {
        // Timeline: no engine init after 2 ticks, init on tick 3, splash hidden on tick 4, and ads
        // loaded and statuses reported on tick 5. The video status is reported again on tick 8,
        // three ticks later.
        tick(2);
        assertEquals(0, logged("Cocos2dxHelper.init " + game));
        tick(1);
        assertEquals(1, logged("Cocos2dxHelper.init " + game));
        assertEquals(View.VISIBLE, splash().getVisibility());
        tick(1);
        assertEquals(View.GONE, splash().getVisibility());
        assertEquals(0, logged("native sendVideoStatus 1"));
        tick(1);
        assertEquals(1, logged("#############################loadAds#######################"));
        assertEquals(1, logged("native sendVideoStatus 1"));
        assertEquals(1, logged("native sendOfferwallStatus 0"));
        tick(2);
        assertEquals(1, logged("native sendVideoStatus 1"));
        tick(1);
        assertEquals(2, logged("native sendVideoStatus 1"));
    }

    @Test
    public void storeShareMoreGamesAndExitCommands() {
        // Commands 0 and 30 both open the app's own store page.
        String store = "market://details?id=" + game.getPackageName();
        send(0);
        assertEquals(store, nextStarted().getDataString());
        send(30);
        assertEquals(store, nextStarted().getDataString());

        // Command 1 wraps a share intent in a chooser. The inner intent's text ends with the store
        // link for this package.
        send(1);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("A card game to play", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Come and play Card Game \n https://play.google.com/store/apps/details?id=" + game.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Command 7 opens the same publisher search that showMoreGames builds from app_name.
        send(7);
        assertEquals("market://search?q=pub:Card Game", nextStarted().getDataString());

        // Command 2 only finishes the activity. The test then destroys it, as the host would.
        send(2);
        assertTrue(game.isFinishing());
        // The host destroys the finished activity, and its tick stops.
        controller.pause().stop().destroy();
        tick(10);
        assertEquals(0, logged("#############################loadAds#######################"));
    }

    @Test
    public void rewardedVideoIsShownOnTheNextTickAndReachesTheNativeGame() {
        // The show and the reward report both happen on the next tick, not when command 8 arrives.
        send(8);
        assertEquals(0, logged("native sendVideoWatched "));
        tick(1);
        assertEquals(1, logged("native sendVideoWatched "));
    }

    @Test
    public void interstitialsKeepAGapOf21Ticks() {
        send(201);
        tick(1);
        send(3);
        assertEquals(1, logged("IronSource interstitial shown"));
        // The IronSource interstitial at tick 1 starts the gap. After 20 more ticks command 9 is
        // refused, and after the 21st it shows.
        tick(20);
        send(9);
        assertEquals(0, logged("AdMob interstitial shown"));
        tick(1);
        send(9);
        assertEquals(1, logged("AdMob interstitial shown"));
    }

    @Test
    public void noAdsFlagBlocksBothInterstitials() {
        // With noAds set, both interstitial show methods in AdsActivity return before showing,
        // whatever commands arrive.
        AppConfig.noAds = true;
        send(201);
        send(3);
        send(9);
        assertEquals(0, logged("IronSource interstitial shown"));
        assertEquals(0, logged("AdMob interstitial shown"));
    }

    @Test
    public void callsFromTheNativeGame() {
        // Under xhdpi (density 2.0) the expected results are 100 → 50 and 101 → 51, so an odd half
        // is rounded up.
        RuntimeEnvironment.setQualifiers("xhdpi");
        assertEquals(50, Game.Candle(game, 100));
        assertEquals(51, Game.Candle(game, 101));

        // These static entry points report to the native side, which shows up here as log lines.
        Game.notifyBusinessItem(7);
        assertEquals(1, logged("native notifyItemBought 7"));
        Game.notifyWrongOfferwallSax(30);
        assertEquals(1, logged("native notifyOfferwallCoinsGot 30"));

        // Opens the store details page for the package passed in.
        game.openLvalueApp("org.example.other");
        assertEquals("market://details?id=org.example.other", nextStarted().getDataString());
        // A device with no store app opens nothing, and the call returns.
        shadowOf(game.getApplication()).checkActivities(true);
        game.openLvalueApp("org.example.other");
        assertNull(nextStarted());
    }
}
