package com.bribetix

import androidx.room.RoomDatabase
import app.channel.ChannelDao

/**
 * The app's Room database: one `channels` table. Room's builder loads AppDatabase_Impl.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun channelDao(): ChannelDao

    companion object {
        @Volatile
        var instance: AppDatabase? = null
    }
}
