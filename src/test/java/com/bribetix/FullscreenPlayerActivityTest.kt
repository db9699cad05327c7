/*
 * Runs FullscreenPlayerActivity under Robolectric and checks how it handles different kinds of
 * URL. Streams come from PlayerTestSupport: either a loopback HLS server whose playlist declares a
 * chosen duration, or a loopback URL where nothing listens. The tests check the MIME type picked
 * from the URL, the ad interval picked from the duration, a toast and finish for bad input, and a
 * fallback to a WebView page when playback fails. They also check the controls and the position
 * kept across pause and resume. drive idles the main looper until a condition holds, because
 * ExoPlayer's events arrive there. The server withholds replies until the first drive, so a test
 * can first see the player buffering.
 */
package com.bribetix

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.MimeTypes
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FullscreenPlayerActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server field and its own
     * hold latch, which is released by that test's first drive.
     */
    private val player = PlayerTestSupport()

    @After
    fun stopServer() = player.stopServer()

    private fun hlsUrl(seconds: Int) = player.hlsUrl(seconds)
    private fun start(intent: Intent) = player.start(intent)
    private fun start(url: String) = player.start(url)
    private fun drive(done: () -> Boolean) = player.drive(done = done)

    /**
     * A closed URL is enough here: only the media item chosen at start is read, never playback.
     * The controller is closed after reading.
     */
    private fun mimeOf(url: String) = start(url).use { it.get().exoPlayer.currentMediaItem!!.localConfiguration!!.mimeType }

    @Test
    fun supportedUrlPlaysWithItsMimeTypeAndReadySetsTheAdInterval() {
        // The first two cases show DASH is chosen both from a .mpd path and from a format=mpd
        // query. A .webm URL is expected to map to APPLICATION_MP4.
        assertEquals(MimeTypes.APPLICATION_MPD, mimeOf(player.closedUrl("live.mpd")))
        assertEquals(MimeTypes.APPLICATION_MPD, mimeOf(player.closedUrl("live?format=mpd")))
        assertEquals(MimeTypes.VIDEO_MP4, mimeOf(player.closedUrl("a.mp4")))
        assertEquals(MimeTypes.APPLICATION_MP4, mimeOf(player.closedUrl("a.webm")))

        // The intent carries an HLS URL as data and an mp4 URL as the extra. The HLS MIME type
        // wins, so the data is used before the extra.
        val controller = start(
            Intent(ApplicationProvider.getApplicationContext(), FullscreenPlayerActivity::class.java)
                .setData(Uri.parse(hlsUrl(1)))
                .putExtra("video_url_extra", player.closedUrl("other.mp4"))
        )
        val a = controller.get()
        assertEquals(MimeTypes.APPLICATION_M3U8, a.exoPlayer.currentMediaItem!!.localConfiguration!!.mimeType)
        assertTrue(a.isNativePlayer && a.exoPlayer.playWhenReady)
        // The player is still buffering because the server holds its replies until drive runs.
        assertEquals(Player.STATE_BUFFERING, a.exoPlayer.playbackState)
        assertEquals(View.VISIBLE, a.loadingIndicator!!.visibility)
        drive { a.exoPlayer.playbackState == Player.STATE_READY }
        assertEquals(View.GONE, a.loadingIndicator!!.visibility)
        // The playlist declares 1 s, and that duration is expected to give a 4-minute interval.
        assertEquals(TimeUnit.MINUTES.toMillis(4), a.adIntervalMillis)
        assertTrue(a.adScheduled)
        controller.close()
    }

    @Test
    fun longerStreamsGetLongerAdIntervals() {
        // A 1500 s (25 min) stream expects 7 minutes and a 3600 s stream expects 10. The server is
        // stopped after each round because hlsUrl replaces the one the helper stops.
        for ((seconds, minutes) in listOf(1500 to 7L, 3600 to 10L)) {
            start(hlsUrl(seconds)).use { c ->
                drive { c.get().exoPlayer.duration > 0 && c.get().adScheduled }
                assertEquals(TimeUnit.MINUTES.toMillis(minutes), c.get().adIntervalMillis)
            }
            stopServer()
        }
    }

    @Test
    fun badUrlShowsTheToastAndFinishes() {
        // An empty URL and a plain .html page are both refused with the same toast text, and the
        // activity finishes.
        for (url in listOf("", "https://example.com/page.html")) {
            start(url).use { c ->
                assertEquals("الرابط غير صالح أو غير مدعوم", ShadowToast.getTextOfLatestToast())
                assertTrue(c.get().isFinishing)
            }
        }
    }

    @Test
    fun playbackErrorFallsBackToTheWebPage() {
        // Nothing listens at this URL, so the player hits an error and switches to the WebView
        // page.
        val url = player.closedUrl("x.m3u8")
        val controller = start(url)
        val a = controller.get()
        drive { a.webView != null }
        val web = a.findViewById<WebView>(R.id.webView)
        assertEquals(View.GONE, a.playerView.visibility)
        assertEquals(View.VISIBLE, web.visibility)
        assertFalse(a.isNativePlayer)
        val shadow = shadowOf(web)
        assertEquals("file:///android_asset/video.html", shadow.lastLoadedUrl)
        assertEquals(View.VISIBLE, a.loadingIndicator!!.visibility)

        // Robolectric loads no page, so onPageFinished is called by hand. This makes the activity
        // pass the URL as a JSON-quoted string to the page's script.
        shadow.webViewClient.onPageFinished(web, shadow.lastLoadedUrl)
        assertEquals("changeVideoSource(${JSONObject.quote(url)});", shadow.lastEvaluatedJavascript)
        assertEquals(View.GONE, a.loadingIndicator!!.visibility)

        // Stopping the activity tells the page to pause, and restarting and resuming tells it to
        // play.
        controller.pause().stop()
        assertEquals("pauseVideo();", shadow.lastEvaluatedJavascript)
        controller.restart().resume()
        assertEquals("playVideo();", shadow.lastEvaluatedJavascript)
        controller.close()
    }

    @Test
    fun controlsToggleRotateAndExit() {
        start(player.closedUrl("a.mp4")).use { c ->
            val a = c.get()
            // Each click on the player view flips the controls: the first hides them and the
            // second shows them again.
            a.playerView.performClick()
            assertEquals(View.GONE, a.controlsLayout!!.visibility)
            a.playerView.performClick()
            assertEquals(View.VISIBLE, a.controlsLayout!!.visibility)

            a.btnRotate.performClick()
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)

            // The ad cap is closed, so exit finishes at once.
            App.instance!!.interstitialManager!!.lastShownTime = System.currentTimeMillis()
            a.btnExit.performClick()
            assertTrue(a.isFinishing)
        }
        // With lastShownTime set to now, a back press also finishes the activity at once.
        start(player.closedUrl("a.mp4")).use { c ->
            App.instance!!.interstitialManager!!.lastShownTime = System.currentTimeMillis()
            c.get().onBackPressedDispatcher.onBackPressed()
            assertTrue(c.get().isFinishing)
        }
    }

    @Test
    fun pauseThenResumeContinuesFromTheSavedPosition() {
        start(hlsUrl(3600)).use { c ->
            val a = c.get()
            drive { a.exoPlayer.playbackState == Player.STATE_READY }
            // Waiting until the player is ready and no longer loading after the seek lets pause
            // save a settled position of at least 700 ms.
            a.exoPlayer.seekTo(700)
            drive { a.exoPlayer.playbackState == Player.STATE_READY && !a.exoPlayer.isLoading }
            c.pause()
            assertFalse(a.exoPlayer.playWhenReady)
            val saved = a.playbackPosition
            assertTrue("saved $saved", saved >= 700)
            // Seeking to 0 before resume proves the saved position is restored, not the current
            // one.
            a.exoPlayer.seekTo(0)
            drive { a.exoPlayer.playbackState == Player.STATE_READY && a.exoPlayer.currentPosition == 0L }
            c.resume()
            assertEquals(saved, a.exoPlayer.currentPosition)
            assertTrue(a.exoPlayer.playWhenReady)
        }
    }
}
