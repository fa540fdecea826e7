/*
 * Gives each game test a Game activity that has already run through setup, with AppConfig.noAds
 * set to false beforehand so a value left by an earlier test can't carry over. Tests then drive it
 * with send, which hands a command to cppMsgSendToJava, and with tick, which moves the paused
 * main-looper clock. Results are read back as counts of log lines.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Starts Game as wide_widely does and drives it as the native game and the clock do. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected ActivityController<Game> controller;
    protected Game game;

    @Before
    public void startGame() {
        AppConfig.noAds = false;
        controller = Robolectric.buildActivity(Game.class).setup();
        game = controller.get();
    }

    protected static void tick(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected void send(int command) {
        game.cppMsgSendToJava(command);
        // This runs only tasks that are due now, so work posted with a delay still needs tick.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many times this exact line was logged under "fff"; the native stand-in logs there too. */
    protected static long logged(String message) {
        return ShadowLog.getLogsForTag("fff").stream().filter(log -> log.msg.equals(message)).count();
    }
}
