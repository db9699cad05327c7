/*
 * Callable that does one of two jobs on the DAO's database, chosen by kind: insert a Channel, or
 * run a RoomSQLiteQuery and map each row to a Channel. The argument is cast without a check, so
 * its type must match the kind.
 */
package app.channel;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.bribetix.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Kind 0 inserts a channel; any other kind selects channels with the query.
 */
public final class ChannelTask implements Callable {
   public final int kind;
   public final ChannelDao dao;
   public final Object argument;

   public ChannelTask(ChannelDao dao, Object argument, int kind) {
      this.kind = kind;
      this.dao = dao;
      this.argument = argument;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
      case 0: {
         RoomDatabase database = this.dao.database;
         database.beginTransaction();
         try {
            // The insert runs in a transaction that commits only if insert returns without
            // throwing.
            this.dao.insertAdapter.insert((Channel) this.argument);
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
         return kotlin.Unit.INSTANCE;
      }
      default: {
         AppDatabase_Impl database = this.dao.database;
         RoomSQLiteQuery query = (RoomSQLiteQuery) this.argument;
         // false turns off copying the cursor, and null passes no cancellation signal.
         Cursor cursor = DBUtil.query(database, query, false, null);
         ArrayList<Channel> channels;
         try {
            // Column indices are looked up once by name; a missing column throws rather than
            // reading the wrong data.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            channels = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
               int id = cursor.getInt(idIndex);
               String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
               String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
               channels.add(new Channel(id, name, url));
            }
         } finally {
            cursor.close();
            query.release();
         }
         return channels;
      }
      }
   }
}
