/*
 * Opens the Room database over a file whose channels table was made beforehand with only id and
 * title columns. It checks that the first open fails with IllegalStateException. The message must
 * name the table, the Channel entity class and the title column.
 */
package com.bribetix

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @Test
    fun channelsTableOfAnotherShapeIsRefusedWithItsMessage() {
        val context = ApplicationProvider.getApplicationContext<App>()
        val file = context.getDatabasePath("xm3u_database").apply { parentFile!!.mkdirs() }
        // Making the table with plain SQLite first means Room finds a channels table whose shape
        // differs from the Channel entity.
        SQLiteDatabase.openOrCreateDatabase(file, null).use {
            it.execSQL("CREATE TABLE channels (id INTEGER PRIMARY KEY, title TEXT)")
        }
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "xm3u_database").build()
        // build() opens nothing, so the schema check and its throw come only when the database is
        // first requested here.
        val error = assertThrows(IllegalStateException::class.java) { db.openHelper.writableDatabase }
        assertTrue(error.message, error.message!!.contains("channels(com.bribetix.Channel).\n Expected:\n"))
        assertTrue(error.message, error.message!!.contains("title"))
        // Closing releases the file, so it is not held open after the test.
        db.close()
    }
}
