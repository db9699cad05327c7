/*
 * Renders one channel card as a plain Function2 of a Composer and changed flags, capturing the
 * channel with its delete and play actions. The file-level suppression lets this file call the
 * internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ChannelItemLambda(
    val channel: Channel,
    val onDelete: DeleteChannelAction,
    val onPlay: () -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, startRestartGroup: Int) {
        // The captured actions are passed under their own names.
        val card: @Composable () -> Unit = {
            ChannelScreens.ChannelCard(
                channel = channel,
                onDelete = onDelete,
                onPlay = onPlay
            )
        }
        // Passes the stored flags with bit 0 set; the incoming int is not used.
        @Suppress("UNCHECKED_CAST")
        (card as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changedFlags or 1))
    }
}
