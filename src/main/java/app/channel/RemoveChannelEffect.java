package app.channel;

import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * 🗑️ ЭФФЕКТ УДАЛЕНИЯ КАНАЛА
 */
public final class RemoveChannelEffect extends i0.i_2 implements o0.e_2 {
   /**
    * The list is a snapshot list, so the removal below is seen by any composition that reads it.
    */
   public final SnapshotStateList list;
   public final Channel channel;

   public RemoveChannelEffect(SnapshotStateList list, Channel channel, g0.d_2 completion) {
      super(2, completion);
      this.list = list;
      this.channel = channel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      d0.K_2.v(result);
      // Only the first equal element is removed. An absent channel leaves the list unchanged.
      this.list.remove(this.channel);
      return c0.n_2.a;
   }

   @Override
   public final g0.d_2 create(Object value, g0.d_2 completion) {
      return new RemoveChannelEffect(this.list, this.channel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // A fresh instance is made and run at once. The body never suspends, so it completes before
      // returning.
      RemoveChannelEffect effect = (RemoveChannelEffect) this.create((x0.z_2) scope, (g0.d_2) completion);
      c0.n_2 unit = c0.n_2.a;
      effect.invokeSuspend(unit);
      return unit;
   }
}
