package com.bribetix

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.MimeTypes
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FullscreenPlayerActivityTest {
    private var server: HttpServer? = null

    @After
    fun stopServer() {
        server?.stop(0)
    }

    /** A loopback HLS server: /x.m3u8 lists one real 1 s segment, said to last [seconds]. */
    private fun hlsUrl(seconds: Int): String {
        val segment = javaClass.getResourceAsStream("/media/seg-video.ts")!!.use { it.readBytes() }
        val playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$seconds\n#EXT-X-MEDIA-SEQUENCE:0\n" +
            "#EXTINF:$seconds.0,\nseg0.ts\n#EXT-X-ENDLIST\n"
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { ex ->
            val body = if (ex.requestURI.path.endsWith(".m3u8")) playlist.toByteArray() else segment
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/x.m3u8"
    }

    private fun start(intent: Intent): ActivityController<FullscreenPlayerActivity> =
        Robolectric.buildActivity(FullscreenPlayerActivity::class.java, intent).setup()

    private fun start(url: String) = start(
        Intent(ApplicationProvider.getApplicationContext(), FullscreenPlayerActivity::class.java)
            .putExtra("video_url_extra", url)
    )

    /** Idles the main looper until [done] holds, as ExoPlayer's events arrive there. */
    private fun drive(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun mimeOf(url: String) = start(url).use { it.get().exoPlayer.currentMediaItem!!.localConfiguration!!.mimeType }

    @Test
    fun supportedUrlPlaysWithItsMimeTypeAndReadySetsTheAdInterval() {
        assertEquals(MimeTypes.APPLICATION_MPD, mimeOf("https://example.com/live.mpd"))
        assertEquals(MimeTypes.APPLICATION_MPD, mimeOf("https://example.com/live?format=mpd"))
        assertEquals(MimeTypes.VIDEO_MP4, mimeOf("https://example.com/a.mp4"))
        assertEquals(MimeTypes.APPLICATION_MP4, mimeOf("https://example.com/a.webm"))

        val controller = start(
            Intent(ApplicationProvider.getApplicationContext(), FullscreenPlayerActivity::class.java)
                .setData(Uri.parse(hlsUrl(1)))
                .putExtra("video_url_extra", "https://example.com/other.mp4")
        )
        val a = controller.get()
        assertEquals(MimeTypes.APPLICATION_M3U8, a.exoPlayer.currentMediaItem!!.localConfiguration!!.mimeType)
        assertTrue(a.isNativePlayer && a.exoPlayer.playWhenReady)
        assertEquals(Player.STATE_BUFFERING, a.exoPlayer.playbackState)
        assertEquals(View.VISIBLE, a.loadingIndicator!!.visibility)
        drive { a.exoPlayer.playbackState == Player.STATE_READY }
        assertEquals(View.GONE, a.loadingIndicator!!.visibility)
        assertEquals(TimeUnit.MINUTES.toMillis(4), a.adIntervalMillis)
        assertTrue(a.adScheduled)
        controller.close()
    }

    @Test
    fun longerStreamsGetLongerAdIntervals() {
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
        for (url in listOf("", "https://example.com/page.html")) {
            start(url).use { c ->
                assertEquals("الرابط غير صالح أو غير مدعوم", ShadowToast.getTextOfLatestToast())
                assertTrue(c.get().isFinishing)
            }
        }
    }

    @Test
    fun playbackErrorFallsBackToTheWebPage() {
        val port = ServerSocket(0).use { it.localPort }
        val url = "http://127.0.0.1:$port/x.m3u8"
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

        shadow.webViewClient.onPageFinished(web, shadow.lastLoadedUrl)
        assertEquals("changeVideoSource(${JSONObject.quote(url)});", shadow.lastEvaluatedJavascript)
        assertEquals(View.GONE, a.loadingIndicator!!.visibility)

        controller.pause().stop()
        assertEquals("pauseVideo();", shadow.lastEvaluatedJavascript)
        controller.restart().resume()
        assertEquals("playVideo();", shadow.lastEvaluatedJavascript)
        controller.close()
    }

    @Test
    fun controlsToggleRotateAndExit() {
        start("https://example.com/a.mp4").use { c ->
            val a = c.get()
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
        start("https://example.com/a.mp4").use { c ->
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
            a.exoPlayer.seekTo(700)
            drive { a.exoPlayer.playbackState == Player.STATE_READY && !a.exoPlayer.isLoading }
            c.pause()
            assertFalse(a.exoPlayer.playWhenReady)
            val saved = a.playbackPosition
            assertTrue("saved $saved", saved >= 700)
            a.exoPlayer.seekTo(0)
            drive { a.exoPlayer.playbackState == Player.STATE_READY && a.exoPlayer.currentPosition == 0L }
            c.resume()
            assertEquals(saved, a.exoPlayer.currentPosition)
            assertTrue(a.exoPlayer.playWhenReady)
        }
    }
}
