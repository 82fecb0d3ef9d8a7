/*
 * Process-wide holder for the referrer client, shared with ReferrerStateListener, which reads it
 * and ends its connection.
 */
package referrer

import com.android.installreferrer.api.InstallReferrerClient

/**
 * Holds the install-referrer client of the running request, so that its listener can read the
 * referrer and end the connection.
 */
object ServerConfigStore {
    /**
     * When null, the listener's safe calls read no referrer and end nothing.
     */
    var referrerClient: InstallReferrerClient? = null

    /**
     * The app has no source of servers and nothing reads a server list, so there is nothing to
     * update; the referrer itself is asked for by the splash screen.
     */
    fun updateServerListAndFetchReferrerIfNeed(updater: ServerListUpdater) {
    }
}
