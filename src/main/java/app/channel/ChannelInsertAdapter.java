/*
 * Room insertion adapter that writes a Channel into channels, replacing any row that has the same
 * id.
 */
package app.channel;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ChannelInsertAdapter extends EntityInsertionAdapter {
   public ChannelInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // nullif(?, 0) turns an id of 0 into NULL, so a channel with id 0 gets an autoincremented
      // id, while id 5 replaces row 5.
      return "INSERT OR REPLACE INTO `channels` (`id`,`name`,`url`) VALUES (nullif(?, 0),?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      Channel channel = (Channel) entity;
      statement.bindLong(1, channel.id);
      String name = channel.name;
      // A null name or url is bound as SQL NULL rather than as a string.
      if (name == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, name);
      }

      String url = channel.url;
      if (url == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, url);
      }
   }
}
