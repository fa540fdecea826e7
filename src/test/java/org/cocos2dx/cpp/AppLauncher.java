/*
 * Drives the whole app inside a Robolectric test as if on a device. The test loops once per
 * simulated second. Each time it advances the main looper, launches started activities from the
 * app's own package, destroys finishing ones and prints the front screen when it changes. It then
 * sends a queued command through CJni.bi_Pity. running is the stack of live controllers with the
 * front one last, and screen holds the last printed screen so repeats are suppressed.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Queue;

/**
 * The start, with Robolectric as the host: mvn test -Dtest=AppLauncher -Dcommands=201,3,8,1,2
 * It creates the manifest's provider, starts the launcher activity and each activity the app then
 * starts, destroys each that finishes, runs the main looper on the clock, sends the -Dcommands
 * numbers to Game.cppMsgSendToJava three seconds apart from second 8, and prints the app's log and
 * each intent the app started.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /**
     * Controllers in launch order, and the last entry is treated as the front activity.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private String screen = "";

    @Test
    public void start() throws Exception {
        // Sends android.util.Log output to stdout, so the app's log appears among the [host]
        // lines.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        // Installs the lifecycle-process provider under its manifest authority, so
        // ProcessLifecycleOwner delivers ON_START to the app's observers.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // An empty property splits into one empty string, which the next line removes. For "201,3"
        // the queue holds 201 then 3.
        Queue<String> commands = new ArrayDeque<>(Arrays.asList(System.getProperty("commands", "").split(",")));
        commands.remove("");
        // The run ends 5 seconds after the last send. With 5 commands, end is 25 and the sends
        // fall on seconds 8, 11, 14, 17 and 20; with none, it stops at 10.
        int end = 10 + 3 * commands.size();
        for (int second = 1; second <= end; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent started;
            // Drains every intent the app has started since the last check.
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                System.out.println("[host] started " + describe(started));
                // A chooser carries the real intent in EXTRA_INTENT. It is printed but not
                // launched.
                Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
                if (inner != null) System.out.println("[host]   holding " + describe(inner));
                // Only intents that name a component in the app's own package are launched.
                // Implicit ones such as store links and choosers have no component and are only
                // printed.
                if (started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                    launch(started);
                }
            }
            // A finishing activity is taken through pause, stop and destroy and dropped from the
            // list, as the system would do.
            running.removeIf(c -> {
                if (!c.get().isFinishing()) return false;
                System.out.println("[host] " + c.get().getClass().getSimpleName() + " finished");
                c.pause().stop().destroy();
                return true;
            });
            printScreen();
            // (second - 8) % 3 == 0 picks seconds 8, 11, 14 and so on. A matching second with an
            // empty queue sends nothing.
            if (second >= 8 && (second - 8) % 3 == 0 && !commands.isEmpty()) {
                // A non-numeric entry makes parseInt throw and ends the test.
                int command = Integer.parseInt(commands.poll().trim());
                System.out.println("[host] second " + second + ": cppMsgSendToJava(" + command + ")");
                // bi_Pity must have been set by a launched activity by this point.
                CJni.bi_Pity.cppMsgSendToJava(command);
            }
        }
        System.out.println("[host] stopped after " + end + " seconds");
    }

    private static String describe(Intent intent) {
        return intent + (intent.getExtras() != null ? " " + intent.getExtras() : "");
    }

    /** Prints the views of the front activity's window, back to front, when they change. */
    private void printScreen() {
        if (running.isEmpty()) return;
        // The front activity is the most recently launched controller still in the list.
        Activity front = running.get(running.size() - 1).get();
        ViewGroup content = front.findViewById(android.R.id.content);
        StringBuilder views = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            // Children are listed in index order, back to front. GONE and INVISIBLE both print as
            // hidden.
            views.append(' ').append(view.getClass().getSimpleName()).append(view.getVisibility() == View.VISIBLE ? " shown;" : " hidden;");
        }
        String now = front.getClass().getSimpleName() + ":" + views;
        if (!now.equals(screen)) System.out.println("[host] screen " + now);
        screen = now;
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        System.out.println("[host] launching " + intent.getComponent().getClassName());
        // The class is loaded by name from the component and must be an Activity subclass, or
        // asSubclass throws. setup() takes it through create, start, postCreate, resume and
        // visible.
        running.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
    }
}
