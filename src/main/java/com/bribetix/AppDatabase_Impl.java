/*
 * Concrete Room database for the channels table. createOpenHelper wraps ChannelDbOpenHelper in a
 * RoomOpenHelper and opens the configured file. The invalidation tracker watches only `channels`.
 * channelDao lazily builds one ChannelDao that every caller shares. The static accessors hand
 * Room's protected callback list and database field to code outside the class.
 */
package com.bribetix;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.channel.ChannelDao;
import app.channel.ChannelDbOpenHelper;

import java.util.List;

/**
 * The implementation of AppDatabase that Room.databaseBuilder loads by name. The schema itself is
 * ChannelDbOpenHelper's.
 */
public final class AppDatabase_Impl extends AppDatabase {
   /**
    * Used as both the identity hash and the legacy hash, which RoomOpenHelper checks against the
    * hash stored in the database file on open.
    */
   private static final String IDENTITY_HASH = "794ce0adb41529b876486d6f95c601e1";
   /**
    * Volatile so the unlocked first check in channelDao sees a fully built DAO published by
    * another thread.
    */
   private volatile ChannelDao channelDao;

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      SupportSQLiteOpenHelper.Callback callback =
              new RoomOpenHelper(config, new ChannelDbOpenHelper(this), IDENTITY_HASH, IDENTITY_HASH);
      return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
              .builder(config.context).name(config.name).callback(callback).build());
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      // Only writes to `channels` notify observers.
      return new InvalidationTracker(this, "channels");
   }

   @Override
   public void clearAllTables() {
      // Throws when called on the main thread, because the delete below blocks on disk.
      assertNotMainThread();
      SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
      // If execSQL throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
      // back.
      beginTransaction();
      try {
         db.execSQL("DELETE FROM `channels`");
         setTransactionSuccessful();
      } finally {
         endTransaction();
      }
   }

   @Override
   public ChannelDao channelDao() {
      // Double-checked locking: the outer check avoids the lock once built, and the inner one
      // stops two threads that both saw null from each making a DAO.
      if (channelDao == null) {
         synchronized (this) {
            if (channelDao == null) {
               channelDao = new ChannelDao(this);
            }
         }
      }
      return channelDao;
   }

   @Override
   public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
      super.internalInitInvalidationTracker(db);
   }

   /**
    * Create, open and drop accessors all return the same callback list.
    */
   public static List<? extends RoomDatabase.Callback> getCallbacksForCreate(AppDatabase_Impl database) {
      return database.mCallbacks;
   }

   public static List<? extends RoomDatabase.Callback> getCallbacksForOpen(AppDatabase_Impl database) {
      return database.mCallbacks;
   }

   public static List<? extends RoomDatabase.Callback> getCallbacksForDrop(AppDatabase_Impl database) {
      return database.mCallbacks;
   }

   public static void setDatabase(AppDatabase_Impl database, SupportSQLiteDatabase db) {
      database.mDatabase = db;
   }
}
