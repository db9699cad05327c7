/*
 * Plays a video URL taken from the launching intent full screen with ExoPlayer and inserts
 * interstitial ads on a timer. onCreate checks the URL against VIDEO_FORMATS, picks a MIME type
 * and starts playback, or shows a toast and finishes. onResume posts adRunnable on the main
 * handler one minute out the first time it finds the player ready. scheduleNextAd reposts it at
 * adIntervalMillis, and onStop and onDestroy cancel it and clear adScheduled. showAdThenExit
 * routes the exit through App.showInterstitial when an ad may be shown, and otherwise finishes at
 * once.
 */
package com.bribetix

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import app.channel.ActivityClickListener
import app.channel.BackPressHandler
import app.channel.PlaybackController
import app.channel.PlayerListener
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.util.MimeTypes
import java.util.concurrent.TimeUnit
import tasks.AdRunnable

class FullscreenPlayerActivity : ComponentActivity() {
    lateinit var exoPlayer: ExoPlayer
    /**
     * Used only when isNativePlayer is false; onResume and onStop then drive the page's playVideo
     * and pauseVideo JavaScript functions.
     */
    var webView: WebView? = null
    var loadingIndicator: SpinKitView? = null
    lateinit var playerView: PlayerView

    /**
     * True only after the URL passes the format check; ExoPlayer paths also test
     * ::exoPlayer.isInitialized, because the lateinit stays unset when the URL is rejected.
     */
    var isNativePlayer = false
    /**
     * Saved from currentPosition in onPause and onStop; 0 means nothing has been saved.
     */
    var playbackPosition = 0L
    var videoUrl: String? = null
    lateinit var btnExit: ImageButton
    lateinit var btnRotate: ImageButton
    var controlsLayout: LinearLayout? = null
    var statusText: TextView? = null

    /**
     * Keeps onResume from posting the first-ad timer more than once per visible period; onStop and
     * onDestroy reset it after removing the callback.
     */
    var adScheduled = false
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * 60,000 ms; the interval starts at 600,000 ms and is a var.
     */
    val firstAdDelay = TimeUnit.MINUTES.toMillis(1)
    var adIntervalMillis = TimeUnit.MINUTES.toMillis(10)

    /**
     * A single instance, so removeCallbacks cancels whichever post is pending.
     */
    val adRunnable = AdRunnable(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fullscreen_player_layout)

        loadingIndicator = findViewById(R.id.loading_indicator)
        playerView = findViewById(R.id.player_view)
        statusText = findViewById(R.id.status_text)
        btnExit = findViewById(R.id.exit_button)
        btnRotate = findViewById(R.id.rotate_button)
        controlsLayout = findViewById(R.id.controls_layout)

        // Each view gets its own integer code for ActivityClickListener: 0 exit, 1 rotate, 2
        // player taps.
        btnExit.setOnClickListener(ActivityClickListener(this, 0))
        // Passing this as lifecycle owner removes the back callback when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this))
        btnRotate.setOnClickListener(ActivityClickListener(this, 1))

        playerView.setOnClickListener(ActivityClickListener(this, 2))

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // The intent's data URI wins; the extra is read only when the data is null.
        videoUrl = intent?.data?.toString()
            ?: intent?.getStringExtra("video_url_extra")

        val url = videoUrl
        if (url != null && !url.isBlank() && VIDEO_FORMATS.any { url.lowercase().contains(it) }) {
            isNativePlayer = true

            exoPlayer = ExoPlayer.Builder(this).build()
            playerView.player = exoPlayer

            // The first match wins: .m3u8 gives HLS, .mpd or format=mpd gives DASH, .mp4 gives
            // VIDEO_MP4, and .ts, .mkv and .webm fall through to APPLICATION_MP4.
            val mimeType = when {
                url.contains(".m3u8") -> MimeTypes.APPLICATION_M3U8
                url.contains(".mpd") || url.contains("format=mpd") -> MimeTypes.APPLICATION_MPD
                url.contains(".mp4") -> MimeTypes.VIDEO_MP4
                else -> MimeTypes.APPLICATION_MP4
            }

            val videoItem = MediaItem.Builder()
                .setUri(url)
                .setMimeType(mimeType)
                .build()

            exoPlayer.setMediaItem(videoItem)
            // playWhenReady is set before prepare, so playback starts as soon as the player
            // reaches READY.
            exoPlayer.setPlayWhenReady(true)
            exoPlayer.prepare()
            exoPlayer.addListener(PlayerListener(this, url))
        } else {
            Toast.makeText(
                this,
                "الرابط غير صالح أو غير مدعوم",
                Toast.LENGTH_LONG
            ).show()
            Log.e("FullscreenPlayer", "Invalid URL rejected: $videoUrl")
            // exoPlayer stays uninitialized on this path, which is why onDestroy checks
            // isInitialized before release.
            finish()
        }
    }

    /**
     * Does nothing in WebView mode; each call posts one more delayed run of adRunnable.
     */
    fun scheduleNextAd() {
        if (isNativePlayer) {
            mainHandler.postDelayed(adRunnable, adIntervalMillis)
            Log.d("FullscreenPlayer", "Next ad scheduled in ${TimeUnit.MILLISECONDS.toMinutes(adIntervalMillis)} minutes")
        }
    }

    /**
     * Every condition must hold: app and manager exist, canShowAd allows a show, and the network
     * is up. Otherwise the activity finishes without an ad.
     */
    fun showAdThenExit() {
        val app = App.instance
        if (app != null && app.interstitialManager != null &&
            app.interstitialManager!!.canShowAd() &&
            App.isNetworkAvailable(app) &&
            App.isNetworkAvailable(this)) {

            if (isNativePlayer && ::exoPlayer.isInitialized && exoPlayer.isPlaying) exoPlayer.pause()

            // showInterstitial calls this controller's runAction on every path that shows no ad.
            app.showInterstitial(this, PlaybackController(this, 0))
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Removing the callback keeps a pending ad from firing after the activity is gone.
        mainHandler.removeCallbacks(adRunnable)
        adScheduled = false
        if (::exoPlayer.isInitialized) exoPlayer.release()
        val app = App.instance
        // Queues an ad load for later viewings, but only when shouldLoadAd is set.
        if (app != null && app.interstitialManager != null && app.shouldLoadAd) {
            app.interstitialManager!!.loadAd(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (isNativePlayer && ::exoPlayer.isInitialized) {
            // The position is read before pausing so onResume can seek back to it.
            playbackPosition = exoPlayer.currentPosition
            exoPlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isNativePlayer && ::exoPlayer.isInitialized) {
            // If the player is not yet READY on the first resume, no ad timer is posted until a
            // later resume finds it ready.
            if (exoPlayer.playbackState == Player.STATE_READY) {
                if (!adScheduled) {
                    mainHandler.postDelayed(adRunnable, firstAdDelay)
                    adScheduled = true
                    Log.d("FullscreenPlayer", "Ad scheduling started. First ad in 1 minute.")
                }
                exoPlayer.setPlayWhenReady(true)
                exoPlayer.play()
            }
            // The seek comes after the READY check, which a seek would turn to BUFFERING.
            // Zero means no position was saved, so no seek is made.
            if (playbackPosition > 0) exoPlayer.seekTo(playbackPosition)
        } else if (!isNativePlayer && webView != null) {
            webView!!.evaluateJavascript("playVideo();", null)
        }
    }

    override fun onStop() {
        super.onStop()
        // Cancelling here and clearing adScheduled means the next onResume starts over with the
        // one-minute first delay, not the interval.
        mainHandler.removeCallbacks(adRunnable)
        adScheduled = false
        if (isNativePlayer && ::exoPlayer.isInitialized) {
            playbackPosition = exoPlayer.currentPosition
            exoPlayer.pause()
        } else if (!isNativePlayer && webView != null) {
            webView!!.evaluateJavascript("pauseVideo();", null)
        }
    }

    companion object {
        /**
         * Lowercase markers that onCreate matches as substrings of the lowercased URL.
         */
        @JvmField val VIDEO_FORMATS = listOf(
            ".m3u8",
            ".mp4",
            ".mpd",
            "format=mpd",
            ".ts",
            ".mkv",
            ".webm"
        )
    }
}
