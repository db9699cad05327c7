package app.channel

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InsertChannelAndReload(
    private val channelDao: ChannelDao,
    private val channel: Channel,
    private val channels: SnapshotStateList<Channel>
) {
    suspend fun run() {
        channelDao.insert(channel)
        // The list is reloaded on the main thread, only after the insert returns, so the new card
        // holds the id its row got.
        withContext(Dispatchers.Main) {
            channels.clear()
            ChannelLoader(channels, channelDao).invoke(this)
        }
    }
}
