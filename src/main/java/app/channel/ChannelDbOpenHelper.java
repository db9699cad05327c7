/*
 * Room open-helper delegate for a schema with a single channels table. createAllTables builds that
 * table and room_master_table, and onValidateSchema compares the live table with the expected
 * columns. The lifecycle hooks forward create, open and destructive-drop events to the callbacks
 * registered on the AppDatabase_Impl passed in. onOpen attaches the database to that instance
 * before any callback runs.
 */
package app.channel;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bribetix.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class ChannelDbOpenHelper extends RoomOpenHelper.Delegate {
   public final AppDatabase_Impl database;

   public ChannelDbOpenHelper(AppDatabase_Impl database) {
      // The argument 1 is the schema version this delegate describes and validates.
      super(1);
      this.database = database;
   }

   @Override
   public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
      // id is the only primary-key column, at position 1; name and url are NOT NULL text columns
      // with key position 0.
      HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<>(3);
      _columnsChannels.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
      _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
      _columnsChannels.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
      HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
      HashSet<TableInfo.Index> indices = new HashSet<>(0);
      TableInfo expected = new TableInfo("channels", _columnsChannels, foreignKeys, indices);
      TableInfo _existingChannels = TableInfo.read(db, "channels");
      // A difference in columns, foreign keys or indices fails validation, and the message carries
      // both the expected and found table descriptions.
      if (!expected.equals(_existingChannels)) {
         return new RoomOpenHelper.ValidationResult(false,
                 "channels(com.bribetix.Channel).\n Expected:\n" + expected + "\n Found:\n" + _existingChannels);
      }
      return new RoomOpenHelper.ValidationResult(true, null);
   }

   @Override
   public final void dropAllTables(SupportSQLiteDatabase db) {
      db.execSQL("DROP TABLE IF EXISTS `channels`");
      // The callback list may be null, hence the check; each callback gets onDestructiveMigration
      // after the table is dropped.
      List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.getCallbacksForDrop(this.database);
      if (list != null) {
         for (RoomDatabase.Callback callback : list) {
            callback.onDestructiveMigration(db);
         }
      }
   }

   @Override
   public final void createAllTables(SupportSQLiteDatabase db) {
      db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL)");
      db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
      // INSERT OR REPLACE keeps a single identity row, so running creation again overwrites it
      // instead of failing on the key.
      db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '794ce0adb41529b876486d6f95c601e1')");
   }

   @Override
   public final void onPreMigrate(SupportSQLiteDatabase db) {
      DBUtil.dropFtsSyncTriggers(db);
   }

   @Override
   public final void onCreate(SupportSQLiteDatabase db) {
      List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.getCallbacksForCreate(this.database);
      if (list != null) {
         for (RoomDatabase.Callback callback : list) {
            callback.onCreate(db);
         }
      }
   }

   @Override
   public final void onOpen(SupportSQLiteDatabase db) {
      AppDatabase_Impl database = this.database;
      // The database is attached and its invalidation tracker initialised before the open
      // callbacks run, so they see a ready instance.
      AppDatabase_Impl.setDatabase(database, db);
      database.internalInitInvalidationTracker(db);
      List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.getCallbacksForOpen(database);
      if (list != null) {
         for (RoomDatabase.Callback callback : list) {
            callback.onOpen(db);
         }
      }
   }

   @Override
   public final void onPostMigrate(SupportSQLiteDatabase db) {
   }
}
