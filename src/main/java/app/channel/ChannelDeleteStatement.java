/*
 * Reusable Room statement that deletes the channels row whose id matches its one bound parameter.
 */
package app.channel;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ChannelDeleteStatement extends SharedSQLiteStatement {
   public ChannelDeleteStatement(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM channels WHERE id = ?";
   }
}
