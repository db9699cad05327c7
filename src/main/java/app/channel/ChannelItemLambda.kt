@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ChannelItemLambda(
    val channel: Channel,
    val state: LaunchChannelAction,
    val onPlay: () -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, startRestartGroup: Int) {
        // The captured state is passed as launchAction and onPlay as onPlay.
        val card: @Composable () -> Unit = {
            ChannelScreens.ChannelCard(
                channel = channel,
                launchAction = state,
                onPlay = onPlay
            )
        }
        @Suppress("UNCHECKED_CAST")
        (card as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changedFlags or 1))
    }
}
