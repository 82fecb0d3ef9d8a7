/*
 * Bridges the install-referrer callbacks to a suspended caller waiting for a Boolean. Every path
 * ends in finish, which closes the client, logs the outcome with the time since startTime, and
 * resumes the caller.
 */
package referrer

import analytics.Analytics
import android.content.Context
import app.web.store.MainStore
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Answers the splash screen's wait for the install-referrer state. An OK answer is read and stored
 * (1 for a campaign install, 0 for an organic one) and resumes the wait with it; any other answer
 * resumes it once with false and stores nothing, so the next start asks again.
 */
class ReferrerStateListener(
    private val context: Context,
    private val startTime: Long,
    private val continuation: CancellableContinuation<Boolean>
) : InstallReferrerStateListener {
    /**
     * Only the first callback counts; e.g. a disconnect after a finished setup is ignored.
     */
    private var answered = false

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode != InstallReferrerResponse.OK) {
            finish("response_$responseCode", false)
            return
        }
        // A throwing call or a null client counts as no referrer.
        val referrer = try {
            ServerConfigStore.referrerClient?.installReferrer?.installReferrer
        } catch (e: Exception) {
            null
        }
        if (referrer == null) {
            finish("no_referrer", false)
            return
        }
        // E.g. "utm_source=a&utm_campaign=b" gives 1; adding "utm_medium=organic" gives 0.
        val state = if ("utm_campaign=" in referrer && "utm_medium=organic" !in referrer) 1 else 0
        MainStore.setRefState(state)
        finish("state_$state", state > 0)
    }

    override fun onInstallReferrerServiceDisconnected() {
        finish("disconnected", false)
    }

    private fun finish(outcome: String, isRef: Boolean) {
        if (answered) return
        answered = true
        ServerConfigStore.referrerClient?.endConnection()
        // The elapsed milliseconds are sent as the value under the outcome key.
        Analytics.logEvent("ref_result", outcome, (System.currentTimeMillis() - startTime).toString())
        // A wait that was cancelled or already resumed is not resumed again.
        if (continuation.isActive) continuation.resume(isRef)
    }
}
