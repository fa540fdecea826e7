/*
 * Checks the splash activity wide_widely against the shared preferences file "config". A normal
 * launch raises start_times by one, stamps start_time and starts Game with the fade transition
 * within 200 ms. It then ignores back and is finishing by 3.5 seconds after setup. A stored no_ads
 * of 10000 turns AppConfig.noAds on. A launch flagged FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes at
 * once, counts nothing and starts nothing. Each test builds its own activity through setup, so the
 * lifecycle up to resume has run before any check.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import lll.tripeaks.solitaire.monster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", 0);
    }

    @Test
    public void splashCountsLaunchStartsGameAndFinishes() {
        AppConfig.noAds = false;
        // Seeded at 2, so the check below sees exactly one increment, from 2 to 3.
        config().edit().putInt("start_times", 2).commit();
        Activity splash = Robolectric.buildActivity(wide_widely.class).setup().get();

        assertEquals(3, config().getInt("start_times", 0));
        assertTrue(config().getLong("start_time", 0) > 0);
        assertFalse(AppConfig.noAds);

        // Advancing the paused clock by 200 ms lets the posted start of Game run; the splash
        // itself stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Game.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.animation_fade, shadowOf(splash).getPendingTransitionEnterAnimationResourceId());

        // Back is swallowed here. The splash stays open until another 3300 ms bring the total to
        // 3.5 seconds.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3300));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void noAdsValue10000SetsTheFlag() {
        // Cleared first because the flag is static; a true left over from another test would
        // otherwise pass this test without the launch setting it.
        AppConfig.noAds = false;
        config().edit().putInt("no_ads", 10000).commit();
        Robolectric.buildActivity(wide_widely.class).setup();
        assertTrue(AppConfig.noAds);
    }

    @Test
    public void broughtToFrontFinishesAtOnceWithoutCounting() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), wide_widely.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        Activity splash = Robolectric.buildActivity(wide_widely.class, intent).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(0, config().getInt("start_times", 0));
        // A full second lets any delayed start of Game run, and none is recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
