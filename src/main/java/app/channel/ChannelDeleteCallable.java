/*
 * Deletes the channel row with the given id when called, through the DAO's shared delete statement
 * inside a transaction, and returns Unit.
 */
package app.channel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class ChannelDeleteCallable implements Callable {
   public final ChannelDao dao;
   public final int id;

   public ChannelDeleteCallable(ChannelDao dao, int id) {
      this.dao = dao;
      this.id = id;
   }

   @Override
   public final Object call() {
      SharedSQLiteStatement deleteStatement = this.dao.deleteStatement;
      RoomDatabase database = this.dao.database;
      SupportSQLiteStatement stmt = deleteStatement.acquire();
      // Binds the id to the single placeholder of the shared DELETE statement.
      stmt.bindLong(1, this.id);

      // The outer finally releases the statement even if the transaction throws; the inner one
      // always ends the transaction, which commits only if setTransactionSuccessful was reached.
      try {
         database.beginTransaction();
         try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         deleteStatement.release(stmt);
      }

      return kotlin.Unit.INSTANCE;
   }
}
