/*
 * Fetches the Firebase Remote Config singleton once, when the class first loads, and registers
 * in-app defaults without waiting for that asynchronous task to finish.
 */
package app.web.store;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.jetbrains.annotations.NotNull;

public final class RemoteConfigInit {

    @NotNull
    public static final RemoteConfigInit INSTANCE = null;

    @NotNull
    public static final FirebaseRemoteConfig remoteConfig;

    static {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // Defaults come from the bundled key/value XML resource
        remoteConfig.setDefaultsAsync(2132017154);
    }

}
