/*
 * Steps through the app's start-up flow. Each round opens the pending activity through setup, then
 * creates and starts every queued service, and then runs the main looper until another activity is
 * started. After each round it prints the class of the last activity and every visible text, hint
 * or content description in its view tree. The flow ends when no new activity appears, or after
 * 200 rounds.
 */
package twitter.videosaver.gif.downloader;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as Android would: the manifest's launcher activity from the
 * launch intent, then every activity and service it starts, running the main looper, and prints
 * each screen it reaches with its visible texts. Not part of the test suite: run it by name
 * (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> shown = new ArrayList<>();
        for (int step = 0; step < 200 && intent != null; step++) {
            // An intent without an explicit component cannot be mapped to a class, so no activity
            // is built for it, but its services are still drained.
            if (intent.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup carries the activity through create, start and resume, as a real launch
                // would.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
                shown.add(controller.get());
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                Class<?> type = Class.forName(service.getComponent().getClassName());
                // Each queued service is created and then given one start command with flags 0 and
                // start id 1.
                Robolectric.buildService(type.asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
                System.out.println("service started: " + type.getSimpleName());
            }
            intent = null;
            // Up to 120 idles of 100 ms give each screen 12 seconds of looper time to open the
            // next activity; if none appears, the outer loop ends.
            for (int wait = 0; wait < 120 && intent == null; wait++) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                intent = shadowOf(app).getNextStartedActivity();
            }
            Activity last = shown.get(shown.size() - 1);
            System.out.println("screen: " + last.getClass().getSimpleName() + (last.isFinishing() ? " (finished)" : ""));
            printTexts(last.getWindow().getDecorView(), "  ");
        }
    }

    private static void printTexts(View view, String indent) {
        // An invisible view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each view prints at most one line: its text first, then its hint if the text is empty,
        // and otherwise the content description of a non-container view.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println(indent + view.getClass().getSimpleName() + " (hint): " + ((TextView) view).getHint());
        } else if (view.getContentDescription() != null && !(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName() + " [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the same indent, so the output is a flat list under each screen.
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
