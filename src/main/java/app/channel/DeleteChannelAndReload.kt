/*
 * Deletes one channel's row by id, then removes that channel from the on-screen list on the main
 * thread.
 */
package app.channel

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteChannelAndReload(
    private val channelDao: ChannelDao,
    private val channel: Channel,
    private val channels: SnapshotStateList<Channel>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The passed scope is ignored, and invoking just runs the delete.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        channelDao.deleteById(channel.id)
        withContext(Dispatchers.Main) {
            channels.remove(channel)
        }
    }
}
