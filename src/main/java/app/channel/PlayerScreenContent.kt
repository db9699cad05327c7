/*
 * Renders the add-channel screen as a plain Function2 of a Composer and changed flags, passing the
 * play callback through. The file-level suppression lets this file call the internal
 * updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class PlayerScreenContent(
    val onPlayVideo: (String) -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, startRestartGroup: Int) {
        val screen: @Composable () -> Unit = {
            ChannelScreens.AddChannelScreen(
                onPlayVideo = onPlayVideo
            )
        }
        // The stored flags with bit 0 set replace the incoming int.
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changedFlags or 1))
    }
}
