/*
 * Draws the add-channel screen body: a column holding the name/URL input form, a spacer, then a
 * two-column lazy grid with one card per saved channel. The text fields and the channel list are
 * Compose state owned by the caller, so typing writes back into channelName/channelUrl and changes
 * to channels redraw the grid. Submitting passes the same state and DAO to AddChannelClick, and
 * each card gets its own delete action and a play callback built from onPlayVideo.
 */
package app.channel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.channel.ChannelScreens.ChannelCard
import app.channel.ChannelScreens.ChannelInputForm

/**
 * Screen body: the channel input form above a two-column grid of the saved channels.
 */
class AddChannelBodyContent(
    private val channelName: MutableState<String>,
    private val channelUrl: MutableState<String>,
    private val channelDao: ChannelDao,
    private val channels: SnapshotStateList<Channel>,
    private val onPlayVideo: StringCallback
) : RowContent {

    @Composable
    override fun invoke(padding: PaddingValues) {
        // Reading both values here subscribes this composable to them, so the form redraws as the
        // user types.
        val name = channelName.value
        val url = channelUrl.value
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A new AddChannelClick is built on each recomposition, and it reads the state objects
            // at click time rather than the name and url captured above.
            ChannelInputForm(
                channelName = name,
                channelUrl = url,
                onNameChange = { channelName.value = it },
                onUrlChange = { channelUrl.value = it },
                onSubmit = AddChannelClick(channelName, channelUrl, channelDao, channels)
            )
            Spacer(modifier = Modifier.height(16.dp))
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Iterating the SnapshotStateList makes the grid update whenever channels is
                // changed or reloaded.
                items(channels) { channel ->
                    val onDelete = DeleteChannelAction(channelDao, channel, channels)
                    // Keyed on onPlayVideo and channel, the same callback survives recompositions
                    // until either key changes, while the delete action above is rebuilt each
                    // time.
                    val onClick = remember(onPlayVideo, channel) {
                        ChannelUrlCallback(onPlayVideo, channel)
                    }
                    ChannelCard(
                        channel = channel,
                        onDelete = onDelete,
                        onPlay = onClick
                    )
                }
            }
        }
    }
}
