/*
 * Tests the launcher activity and the install-referrer handling. The start tests build
 * LaunchActivity and run the main looper until it starts the browser activity. The referrer tests
 * give a fake client to ReferrerStateListener and read back the value that MainStore keeps under
 * "is_ref".
 */
package twitter.videosaver.gif.downloader.ui

import android.content.Intent
import android.os.Bundle
import ad.preload.AdCache
import app.web.store.MainStore
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import databinding.LaunchBinding
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import referrer.ReferrerStateListener
import referrer.ServerConfigStore
import twitter.videosaver.gif.downloader.TestSupport
import twitter.videosaver.gif.downloader.ui.browser.WebActivity

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.resetAppState()
        // Clearing the static client keeps a fake from an earlier test out of the next start.
        ServerConfigStore.referrerClient = null
    }

    /** Starts the launcher activity and waits for the activity that it opens. */
    private fun startAndAwaitNext(intent: Intent): Pair<LaunchActivity, Intent> {
        val splash = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
        var next: Intent? = null
        // The condition both polls for and captures the started activity, so the intent that ends
        // the wait is the one returned.
        TestSupport.waitFor("the browser") { next = shadowOf(app).nextStartedActivity; next != null }
        return splash to next!!
    }

    @Test
    fun startFillsTheBarShowsTheLaunchAdAndOpensTheBrowser() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(LaunchActivity::class.java.name, launch.component!!.className)

        val (splash, next) = startAndAwaitNext(launch)

        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // A full bar reads 1000, so the splash completed its progress before finishing.
        assertEquals(1000, (splash.binding as LaunchBinding).progressBar.progress)
        // the higher-priority launch unit was shown before the browser opened
        assertTrue(TestSupport.logs("Ads").contains("showing interstitial ca-app-pub-3940256099942544/1033173712"))
        // no state stored: the Play Store's client is not there, so the next start asks again
        assertTrue(TestSupport.logs("FirebaseAnalytics").contains("start_ref"))
        assertEquals(-1, MainStore.store.getInt("is_ref", -1))
    }

    @Test
    fun storedReferrerStateAnswersWithoutAskingTheClient() {
        MainStore.setRefState(0)
        val (_, next) = startAndAwaitNext(Intent(app, LaunchActivity::class.java))
        assertEquals(WebActivity::class.java.name, next.component!!.className)
        assertFalse(TestSupport.logs("FirebaseAnalytics").contains("start_ref"))
        // With a stored state, the activity never creates a referrer client, so the static field
        // stays null.
        assertNull(ServerConfigStore.referrerClient)
    }

    private class FakeReferrerClient(private val referrer: String) : InstallReferrerClient() {
        var ended = false
        override fun isReady() = true
        override fun startConnection(listener: InstallReferrerStateListener) {}
        override fun endConnection() { ended = true }
        /**
         * The details bundle carries only the referrer string, under "install_referrer".
         */
        override fun getInstallReferrer() = ReferrerDetails(Bundle().apply { putString("install_referrer", referrer) })
    }

    private fun answer(responseCode: Int): Boolean = runBlocking {
        // The listener receives the continuation and resumes it with its boolean verdict once
        // setup finishes with the given code; runBlocking waits for that verdict.
        suspendCancellableCoroutine { ReferrerStateListener(app, System.currentTimeMillis(), it).onInstallReferrerSetupFinished(responseCode) }
    }

    @Test
    fun referrerAnswersAreStoredOnlyWhenTheClientAnswersOk() {
        val campaign = FakeReferrerClient("utm_source=ads&utm_medium=cpc&utm_campaign=spring")
        ServerConfigStore.referrerClient = campaign
        // A campaign referrer answers true, stores 1 and ends the client connection.
        assertTrue(answer(InstallReferrerResponse.OK))
        assertEquals(1, MainStore.store.getInt("is_ref", -1))
        assertTrue(campaign.ended)

        ServerConfigStore.referrerClient = FakeReferrerClient("utm_source=google-play&utm_medium=organic")
        // An organic referrer answers false but is still stored, as 0.
        assertFalse(answer(InstallReferrerResponse.OK))
        assertEquals(0, MainStore.store.getInt("is_ref", -1))

        MainStore.store.encode("is_ref", -1)
        // A response other than OK answers false and stores nothing, so "is_ref" keeps its -1.
        assertFalse(answer(InstallReferrerResponse.SERVICE_UNAVAILABLE))
        assertEquals(-1, MainStore.store.getInt("is_ref", -1))
    }

    @Test
    fun backIsIgnoredWhenReloading() {
        // a launch ad still loading keeps the splash waiting
        AdCache.launchPlacement.second.set(true)
        val splash = Robolectric.buildActivity(LaunchActivity::class.java,
            Intent(app, LaunchActivity::class.java).putExtra("isReload", true)).setup().get()
        splash.onBackPressed()
        // During a reload, back does not finish the splash, which stays open while the launch ad
        // loads.
        assertFalse(splash.isFinishing)
    }
}
