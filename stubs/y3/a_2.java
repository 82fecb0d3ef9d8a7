// Stand-in for the instrumentation library's crash shield: an object noted as crashing is skipped
// from then on.
package y3;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 {
    private static final Set<Object> crashing = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private a_2() {
    }

    /** Whether the object is already crashing. */
    public static boolean b(Object object) {
        return crashing.contains(object);
    }

    /** Notes a throwable against the object. */
    public static void a(Throwable throwable, Object object) {
        crashing.add(object);
        Log.w("CrashShield", "disabled " + object + " after " + throwable, throwable);
    }
}
