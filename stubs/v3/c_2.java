// Stand-in for the instrumentation library's report: saving one writes it to the log.
package v3;

import android.util.Log;

public final class c_2 {
    public final String cause;
    public final String stackTrace;

    public c_2(String cause, String stackTrace, Object extra) {
        this.cause = cause;
        this.stackTrace = stackTrace;
    }

    public void c() {
        Log.w("InstrumentData", "ANR report: " + cause + " " + stackTrace);
    }
}
