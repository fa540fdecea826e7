/*
 * Checks the app-open ad flow on the GameTestBase harness. The ad loaded on the first foreground
 * is shown over the splash, and command 35 shows nothing while bi_StartLitterRvalue is 1. Once
 * that flag is 0, the ad shows over the game, dismissal triggers exactly one new load, and an ad
 * aged 4 hours no longer counts as available.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

public class AppOpenAdTest extends GameTestBase {

    /**
     * Set up before the game, so it is the activity the first app-open ad appears over.
     */
    private ActivityController<wide_widely> splash;

    /** The host creates the manifest's provider, which drives the process lifecycle, and the splash starts before Game. */
    @Before
    @Override
    public void startGame() {
        // The authority is the app package plus ".lifecycle-process", the same one AppLauncher
        // builds from the package name.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "lll.tripeaks.solitaire.monster.lifecycle-process");
        splash = Robolectric.buildActivity(wide_widely.class).setup();
        // Game is started only after the splash has gone through setup.
        super.startGame();
    }

    @Test
    public void adLoadedOnForegroundIsShownThenOn35AndReloadedAfterDismissal() throws Exception {
        // The ad loaded as the app came to the foreground is shown over the splash at once.
        assertEquals(1, logged("AppOpenAd shown over " + splash.get()));
        tick(1);
        assertEquals(1, CJni.bi_TelegraphRushReady);
        assertEquals(1, CJni.bi_StartLitterRvalue);
        send(35);
        assertEquals(0, logged("AppOpenAd shown over " + game));

        // The splash finishes; the ad still shows over the game once the native game clears the flag.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        CJni.bi_StartLitterRvalue = 0;
        long loads = logged("#############fetchAd ad loaded");
        game.cppMsgSendToJava(35);
        // Only one queued task runs, so the show is logged while the dismissal has not run yet and
        // bi_TelegraphRushReady is still 0.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, logged("AppOpenAd shown over " + game));
        assertEquals(0, CJni.bi_TelegraphRushReady);
        // The dismissal is posted; it loads the next ad.
        tick(1);
        assertEquals(1, CJni.bi_TelegraphRushReady);
        assertEquals(loads + 1, logged("#############fetchAd ad loaded"));

        // An ad loaded 4 hours ago is no longer held.
        Field loadedAt = AppOpenManager.class.getDeclaredField("loadTime");
        // loadTime is private, so reflection sets it to exactly 4 hours back. The age check needs
        // strictly less than 14,400,000 ms, so the ad counts as stale.
        loadedAt.setAccessible(true);
        // The reload just finished, so the ad is fresh before it is aged.
        assertTrue(CJni.bi_CloneHomework.isAdAvailable());
        loadedAt.setLong(CJni.bi_CloneHomework, System.currentTimeMillis() - 4 * 3600000L);
        assertFalse(CJni.bi_CloneHomework.isAdAvailable());
    }
}
