package tasks

import app.channel.PlaybackController
import com.bribetix.App
import com.bribetix.FullscreenPlayerActivity

/**
 * The timed ad of FullscreenPlayerActivity: while native playback plays, it saves the position,
 * pauses and shows an interstitial that resumes playback (PlaybackController mode 1); then it
 * schedules the next run.
 */
class AdRunnable(private val activity: FullscreenPlayerActivity) : Runnable {
    override fun run() {
        with(activity) {
            if (isNativePlayer && exoPlayer.isPlaying) {
                playbackPosition = exoPlayer.currentPosition
                exoPlayer.pause()
                App.instance?.showInterstitial(this, PlaybackController(this, 1))
            }
            scheduleNextAd()
        }
    }
}
