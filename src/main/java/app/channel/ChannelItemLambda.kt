package app.channel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ChannelItemLambda(
    val channel: Channel,
    val state: PlayAction,
    val onPlay: () -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, startRestartGroup: Int) {
        // The captured state is passed as onEdit and onPlay as onDelete, by parameter position.
        ChannelScreens.ChannelCard(
            channel = channel,
            onEdit = state,
            onDelete = onPlay,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1)
        )
    }
}
