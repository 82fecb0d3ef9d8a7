// Stand-in for the instrumentation library's stack check: a thread's stack qualifies for a report
// when it has frames to report.
package v3;

public final class j_2 {
    private j_2() {
    }

    public static boolean c(Thread thread) {
        return thread.getStackTrace().length > 0;
    }
}
