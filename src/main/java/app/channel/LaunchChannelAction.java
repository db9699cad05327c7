package app.channel;

import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * Запускает удаление канала в фоновой корутине.
 */
public final class LaunchChannelAction implements o0.a_2 {
   public final ChannelDao dao;
   public final Channel channel;
   public final SnapshotStateList list;

   public LaunchChannelAction(ChannelDao dao, Channel channel, SnapshotStateList list) {
      this.dao = dao;
      this.channel = channel;
      this.list = list;
   }

   @Override
   public final Object invoke() {
      // Each call starts its own DeleteChannelAndReload job. The caller gets nothing back to wait
      // on or cancel.
      C0.e_2 scope = x0.A_2.a(x0.J_2.b);
      Channel channel = this.channel;
      SnapshotStateList list = this.list;
      ChannelDao dao = this.dao;
      x0.A_2.t(scope, null, 0, new DeleteChannelAndReload(dao, channel, list, null), 3);
      return c0.n_2.a;
   }
}
