/*
 * Looks through the processes the system lists in an error state for a not-responding one with
 * this app's uid. It turns the main thread's current stack into a JSON array string and builds and
 * runs a c_2 report only when that string differs from the last reported one and j_2.c accepts the
 * main thread. lastStackTrace is the only state carried from one call to the next.
 */
package app.anr

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import v3.c_2
import v3.j_2

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrDetector {
    /**
     * Captured once, and compared with each error entry's uid so that only this app's ANRs are
     * reported.
     */
    val uid = Process.myUid();

    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    var lastStackTrace = "";
    val checkTask: Runnable = AnrCheckTask;


    @JvmStatic
    @VisibleForTesting
    fun reportAnr(manager: ActivityManager?) {
        if (y3.a_2.b(AnrDetector::class.java)) return;
        try {
            // A null manager throws here inside the try and ends in the catch below.
            val processesInErrorState = manager!!.getProcessesInErrorState();
            // Android returns null rather than an empty list when no process is in an error state.
            if (processesInErrorState == null) return;
            for (processErrorStateInfo in processesInErrorState) {
                if (processErrorStateInfo.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING && processErrorStateInfo.uid == uid) {
                    // Regard as this app's ANR
                    val mainHandlerThread = Looper.getMainLooper().thread;
                    val stackTrace = mainHandlerThread.getStackTrace();

                    // If there is repeated ANR of the same cause, the report is omitted.
                    val jsonArray = JSONArray();
                    for (stackTraceElement in stackTrace)
                        jsonArray.put(stackTraceElement.toString())
                    val currentStackTraceStr = jsonArray.toString();
                    if (currentStackTraceStr != lastStackTrace) {
                        // This means that detected ANR has different cause to last ANR
                        if (j_2.c(mainHandlerThread)) {
                            // Updated only when j_2.c passes, so a stack it rejects is checked
                            // again on the next scan instead of being suppressed.
                            lastStackTrace = currentStackTraceStr;
                            c_2(processErrorStateInfo.shortMsg, currentStackTraceStr, null).c();
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            y3.a_2.a(throwable, AnrDetector::class.java);
        }
    }
}
