/*
 * Queries every row of the channels table through Room and appends the rows to a snapshot state
 * list, so Compose readers of that list see them. The scope argument is not used.
 */
package app.channel

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.util.createCancellationSignal
import kotlinx.coroutines.CoroutineScope

class ChannelLoader(
    val channels: SnapshotStateList<Channel>,
    val channelDao: ChannelDao
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM channels", 0)
        val signal = createCancellationSignal()
        val result = CoroutinesRoom.execute(
            channelDao.database,
            false,
            signal,
            ChannelTask(channelDao, query, 1)
        )
        // Because this call appends, a second run adds every channel to the list again.
        @Suppress("UNCHECKED_CAST")
        channels.addAll(result as Collection<Channel>)
    }
}
