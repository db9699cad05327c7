package app.channel

import androidx.room.CoroutinesRoom
import com.bribetix.AppDatabase_Impl

/**
 * Room access to the channels table; the Java tasks read its fields.
 */
class ChannelDao(@JvmField val database: AppDatabase_Impl) {
    @JvmField
    val insertAdapter = ChannelInsertAdapter(database)

    @JvmField
    val deleteStatement = ChannelDeleteStatement(database)

    suspend fun insert(channel: Channel) {
        CoroutinesRoom.execute(database, true, ChannelTask(this, channel, 0))
    }

    suspend fun deleteById(id: Int) {
        CoroutinesRoom.execute(database, true, ChannelDeleteCallable(this, id))
    }
}
