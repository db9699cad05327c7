/*
 * Reacts to native player events on the activity: buffering shows the loading indicator, READY
 * sets an ad interval from the media duration and posts the first ad callback, and ENDED or an
 * error cancels it. On error the player is released and playback moves to a local WebView page fed
 * the same source.
 */
package app.channel

import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.bribetix.FullscreenPlayerActivity
import com.bribetix.R
import java.util.concurrent.TimeUnit

/**
 * Listens to ExoPlayer's events and updates the activity's UI.
 */
class PlayerListener(private val activity: FullscreenPlayerActivity, private val videoSource: String) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        with(activity) {
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    loadingIndicator?.visibility = View.VISIBLE
                }
                Player.STATE_READY -> {
                    loadingIndicator?.visibility = View.GONE
                    val durationMs = exoPlayer.duration
                    // An unknown duration (C.TIME_UNSET) or zero falls back to a fixed 8-minute
                    // interval.
                    if (durationMs != 0L && durationMs != C.TIME_UNSET) {
                        val durationMinutes = TimeUnit.MILLISECONDS.toMinutes(durationMs)
                        // Minutes are truncated, so 29 min 59 s gives 29 and a 7-minute interval,
                        // while exactly 30 minutes gives 10.
                        adIntervalMillis = when {
                            durationMinutes < 10 -> TimeUnit.MINUTES.toMillis(4)
                            durationMinutes < 30 -> TimeUnit.MINUTES.toMillis(7)
                            else -> TimeUnit.MINUTES.toMillis(10)
                        }
                    } else {
                        adIntervalMillis = TimeUnit.MINUTES.toMillis(8)
                    }
                    Log.d("FullscreenPlayer", "Ad Interval set to: ${TimeUnit.MILLISECONDS.toMinutes(adIntervalMillis)} minutes")
                    // READY fires again after each rebuffer or seek, so the flag allows only one
                    // first-ad post per scheduling cycle.
                    if (!adScheduled) {
                        mainHandler.postDelayed(adRunnable, firstAdDelay)
                        adScheduled = true
                        Log.d("FullscreenPlayer", "Ad scheduling started. First ad in 1 minute.")
                    }
                }
                // Clearing the flag lets a replay that reaches READY schedule ads afresh.
                Player.STATE_ENDED -> {
                    mainHandler.removeCallbacks(adRunnable)
                    adScheduled = false
                }
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e("FullscreenPlayer", "ExoPlayer Error: ${error.message}")
        with(activity) {
            playerView.visibility = View.GONE
            loadingIndicator?.visibility = View.VISIBLE
            mainHandler.removeCallbacks(adRunnable)
            adScheduled = false
            // The player is released before the WebView takes over, so exoPlayer must not be used
            // afterwards; isNativePlayer records the switch for the activity.
            exoPlayer.release()
            isNativePlayer = false
            webView = findViewById<WebView>(R.id.webView).apply {
                visibility = View.VISIBLE
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.mediaPlaybackRequiresUserGesture = false
            }
            CookieManager.getInstance().apply {
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(webView!!, true)
            }
            // The client injects videoSource once the local page has finished loading.
            webView!!.webViewClient = VideoWebViewClient(activity, videoSource)
            webView!!.loadUrl("file:///android_asset/video.html")
        }
    }
}
