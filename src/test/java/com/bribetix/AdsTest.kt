/*
 * Robolectric tests of the interstitial ad flow: the load at start-up, App.showInterstitial's
 * fallbacks, dismissal and show-failure handling, the player's exit button, the timed ad in
 * FullscreenPlayerActivity, and App.isNetworkAvailable. The main looper is driven by hand with
 * idle() or ShadowLooper, so queued SDK and ad callbacks run at a known point. PlayerTestSupport
 * starts the player activity on served media, and the After hook stops that server. Tests pass
 * PlaybackController mode 0 as the action and detect that it ran by the activity finishing.
 */
package com.bribetix

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.channel.FullscreenAdCallback
import app.channel.PlaybackController
import com.google.android.exoplayer2.Player
import com.google.android.gms.ads.AdError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val player = PlayerTestSupport()
    /**
     * A getter, so each access reads the current application from Robolectric.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /**
     * Throws if the manager is cleared, which one test does only briefly and restores.
     */
    private val manager get() = app.interstitialManager!!

    @After
    fun stopServer() = player.stopServer()

    /**
     * Runs every task due on the paused main looper, such as SDK start-up and ad load callbacks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Gives the active network exactly the listed transports, or none when called with no
     * arguments.
     */
    private fun network(vararg transports: Int) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        transports.forEach { shadowOf(capabilities).addTransportType(it) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    @Test
    fun startInitialisesTheSdkAndLoadsOneAd() {
        // The SDK start-up hasn't run until the looper is idled, so loading isn't allowed yet.
        assertFalse(app.shouldLoadAd)
        idle()
        assertTrue(app.shouldLoadAd)
        val first = manager.ad
        assertNotNull(first)
        // A new MainActivity keeps an ad that is already loaded instead of loading another.
        Robolectric.buildActivity(MainActivity::class.java).create()
        idle()
        assertSame(first, manager.ad)
        manager.ad = null
        // With no ad held, creating MainActivity starts a load at once, and the next idle
        // completes it with a new ad.
        Robolectric.buildActivity(MainActivity::class.java).create()
        assertTrue(manager.loading)
        idle()
        assertNotSame(first, manager.ad)
        assertFalse(manager.loading)
    }

    @Test
    fun showInterstitialRunsTheActionAtOnceWhenNoAdCanShow() {
        idle()
        // Starts the player, applies one blocking condition and calls showInterstitial, then
        // reports whether the action finished the activity without showing an ad.
        fun finishedAtOnce(setUp: () -> Unit): Boolean = player.start(player.closedUrl("a.mp4")).use { c ->
            setUp()
            app.showInterstitial(c.get(), PlaybackController(c.get(), 0))
            c.get().isFinishing
        }
        val manager = manager
        // The blocking cases are no manager, an ad shown just now, an ad already on screen, and no
        // loaded ad. Each field is restored before the next case.
        assertTrue(finishedAtOnce { app.interstitialManager = null })
        app.interstitialManager = manager
        assertTrue(finishedAtOnce { manager.lastShownTime = System.currentTimeMillis() })
        manager.lastShownTime = 0
        assertTrue(finishedAtOnce { manager.showing = true })
        manager.showing = false
        assertTrue(finishedAtOnce { manager.ad = null })
        // Having no ad also starts a load for the next time.
        assertTrue("a load starts for the next time", manager.loading)
    }

    @Test
    fun shownAdRunsTheActionOnDismissalAndLoadsTheNext() {
        idle()
        val ad = manager.ad
        player.start(player.closedUrl("a.mp4")).use { c ->
            app.showInterstitial(c.get(), PlaybackController(c.get(), 0))
            assertTrue(manager.showing)
            assertFalse(c.get().isFinishing)
            val shownAt = manager.lastShownTime
            // Sleeps so the wall-clock time stamped on dismissal is strictly later than the time
            // stamped when shown.
            Thread.sleep(5)
            // Idling lets the dismissal run: the action finishes the activity, showing clears, the
            // time is stamped and the next ad is loaded.
            idle()
            assertTrue(c.get().isFinishing)
            assertFalse(manager.showing)
            assertTrue(manager.lastShownTime > shownAt)
            assertNotSame(ad, manager.ad)
            assertNotNull(manager.ad)
        }
        player.start(player.closedUrl("a.mp4")).use { c ->
            manager.lastShownTime = 0
            // A show failure still runs the action, but leaves lastShownTime untouched and starts
            // a new load.
            FullscreenAdCallback(manager, PlaybackController(c.get(), 0), c.get())
                .onAdFailedToShowFullScreenContent(AdError("no fill"))
            assertTrue(c.get().isFinishing)
            assertEquals(0, manager.lastShownTime)
            assertTrue(manager.loading)
        }
    }

    @Test
    fun playerExitShowsTheAdFirstWithANetwork() {
        // With Wi-Fi, exit pauses playback and shows an ad, and the activity finishes only after
        // idle dismisses it.
        network(NetworkCapabilities.TRANSPORT_WIFI)
        player.start(player.hlsUrl(3600)).use { c ->
            val a = c.get()
            player.drive { a.exoPlayer.isPlaying && manager.ad != null }
            a.btnExit.performClick()
            assertFalse(a.exoPlayer.playWhenReady)
            assertTrue(manager.showing)
            assertFalse(a.isFinishing)
            idle()
            assertTrue(a.isFinishing)
        }
        // No transports count as no network, so exit finishes at once without an ad.
        network()
        player.start(player.closedUrl("a.mp4")).use { c ->
            c.get().btnExit.performClick()
            assertFalse(manager.showing)
            assertTrue(c.get().isFinishing)
        }
    }

    @Test
    fun timedAdPausesShowsAndResumesThenSchedulesTheNext() {
        player.start(player.hlsUrl(3600)).use { c ->
            val a = c.get()
            player.drive { a.exoPlayer.isPlaying && a.adScheduled && manager.ad != null }
            assertEquals(TimeUnit.MINUTES.toMillis(10), a.adIntervalMillis)
            // Sixty seconds of looper time are enough for the first timed ad to show and be
            // dismissed.
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
            val firstAd = manager.lastShownTime
            assertTrue("an ad was shown", firstAd > 0)
            assertFalse(manager.showing)
            // The position was saved before pausing, and the mode 1 action resumed playback on
            // dismissal.
            assertTrue(a.playbackPosition > 0)
            assertTrue(a.exoPlayer.playWhenReady)
            player.drive { a.exoPlayer.playbackState == Player.STATE_READY }
            // The cap counts wall-clock time, which the looper's clock does not move.
            manager.lastShownTime -= TimeUnit.MINUTES.toMillis(1)
            // 590 more seconds stays under the ten-minute interval. The stamp was moved back a
            // minute, so it stays below firstAd only if no new ad stamped the current time.
            ShadowLooper.idleMainLooper(590, TimeUnit.SECONDS)
            assertTrue("no ad before the interval", manager.lastShownTime < firstAd)
            // Keeps playback running until the next timed ad stamps a newer time.
            player.drive { manager.lastShownTime > firstAd }
        }
    }

    @Test
    fun networkCountsOnlyOnWifiCellularOrEthernet() {
        // Each of these transports on its own counts as a network.
        for (transport in listOf(NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR,
                NetworkCapabilities.TRANSPORT_ETHERNET)) {
            network(transport)
            assertTrue(App.isNetworkAvailable(app))
        }
        network(NetworkCapabilities.TRANSPORT_BLUETOOTH)
        assertFalse(App.isNetworkAvailable(app))
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no default network active and none registered, the check also reports false.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).clearAllNetworks()
        assertFalse(App.isNetworkAvailable(app))
    }
}
