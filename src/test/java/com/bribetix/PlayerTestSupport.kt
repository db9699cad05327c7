package com.bribetix

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Starts FullscreenPlayerActivity as ChannelInputHandler does, with streams from this machine. */
class PlayerTestSupport {
    private var server: HttpServer? = null
    /** Holds the streams back until the first [drive], so the test sees the player buffering first. */
    private val held = CountDownLatch(1)

    fun stopServer() {
        server?.stop(0)
    }

    /** A loopback HLS server: /x.m3u8 lists one real 1 s segment, said to last [seconds]. */
    fun hlsUrl(seconds: Int): String {
        val segment = javaClass.getResourceAsStream("/media/seg-video.ts")!!.use { it.readBytes() }
        val playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$seconds\n#EXT-X-MEDIA-SEQUENCE:0\n" +
            "#EXTINF:$seconds.0,\nseg0.ts\n#EXT-X-ENDLIST\n"
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { ex ->
            held.await(15, TimeUnit.SECONDS)
            val body = if (ex.requestURI.path.endsWith(".m3u8")) playlist.toByteArray() else segment
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        s.start()
        server = s
        return "http://127.0.0.1:${s.address.port}/x.m3u8"
    }

    fun start(intent: Intent): ActivityController<FullscreenPlayerActivity> =
        Robolectric.buildActivity(FullscreenPlayerActivity::class.java, intent).setup()

    fun start(url: String) = start(
        Intent(ApplicationProvider.getApplicationContext(), FullscreenPlayerActivity::class.java)
            .putExtra("video_url_extra", url)
    )

    /** Idles the main looper until [done] holds, as ExoPlayer's events arrive there. */
    fun drive(timeoutMs: Long = 15_000, done: () -> Boolean) {
        held.countDown()
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** A URL on 127.0.0.1 where nothing listens. */
    fun closedUrl(path: String) = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/$path"
}
