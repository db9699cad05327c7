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
        // The list changes on the main thread, only after the insert returns.
        withContext(Dispatchers.Main) {
            channels.add(channel)
        }
    }
}
