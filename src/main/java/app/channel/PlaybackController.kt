/*
 * Performs the action that follows an ad: mode 0 closes the player, and any other mode resumes the
 * native player at its saved position.
 */
package app.channel

import com.bribetix.FullscreenPlayerActivity

class PlaybackController(private val activity: FullscreenPlayerActivity, private val mode: Int) {
    fun runAction() {
         if (mode == 0) {
             activity.finish()
         } else {
             // For a non-native player, nothing is resumed here.
             if (activity.isNativePlayer) {
                 // exoPlayer is lateinit; nothing to resume before it has been created
                 val player = try {
                     activity.exoPlayer
                 } catch (e: UninitializedPropertyAccessException) {
                     null
                 }
                 if (player != null) {
                     player.seekTo(activity.playbackPosition)
                     player.play()
                 }
             }
         }
     }
}
