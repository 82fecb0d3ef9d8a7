/*
 * Checks the ANR detector against an activity manager shadow whose list of processes in error
 * state the test fills in. The application's own detector polls that list while the test thread
 * sleeps, and the resulting reports are read back from the log tag "InstrumentData". A direct call
 * to reportAnr then shows that a different stack is reported again.
 */
package twitter.videosaver.gif.downloader;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

import app.anr.AnrDetector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** In a sandbox of its own, so that every activity manager in it has the shadow below. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AnrTest.ErrorStateShadow.class, instrumentedPackages = "app.anr")
public class AnrTest {
    /** An activity manager whose processes in error state a test sets. */
    @Implements(ActivityManager.class)
    public static class ErrorStateShadow extends ShadowActivityManager {
        /**
         * The field is volatile because the detector reads it on its own schedule while the test
         * thread writes it.
         */
        static volatile List<ActivityManager.ProcessErrorStateInfo> errorStates;

        @Implementation
        protected List<ActivityManager.ProcessErrorStateInfo> getProcessesInErrorState() {
            return errorStates;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // It is reset to null so the shadow reports no error states once the test ends.
        ErrorStateShadow.errorStates = null;
    }

    @Test
    public void anAnrOfThisAppIsReportedOncePerStack() throws Exception {
        ActivityManager.ProcessErrorStateInfo other = new ActivityManager.ProcessErrorStateInfo();
        other.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        // A uid one above this process's uid marks an ANR of another app, which must not be
        // reported.
        other.uid = Process.myUid() + 1;
        other.shortMsg = "other app";
        ActivityManager.ProcessErrorStateInfo anr = new ActivityManager.ProcessErrorStateInfo();
        anr.condition = ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING;
        anr.uid = Process.myUid();
        anr.shortMsg = "Input dispatching timed out";
        ErrorStateShadow.errorStates = List.of(other, anr);

        // the application's detector checks every 500 ms; the main thread stays on one stack meanwhile
        Thread.sleep(1600);
        List<String> reports = TestSupport.logs("InstrumentData");
        // Over 1600 ms the detector checks about three times at 500 ms each, yet the unchanged
        // stack produces a single report.
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).startsWith("ANR report: Input dispatching timed out [\""));

        // a stack of another cause is reported again
        AnrDetector.reportAnr((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        assertEquals(2, TestSupport.logs("InstrumentData").size());
    }
}
