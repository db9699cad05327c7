/*
 * Starts a coroutine on the IO dispatcher that runs DeleteChannelAndReload with the captured DAO,
 * channel and list, and returns without waiting for it to finish.
 */
package app.channel;

import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * Deletes the channel in a background coroutine.
 */
public final class DeleteChannelAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
   public final ChannelDao dao;
   public final Channel channel;
   public final SnapshotStateList list;

   public DeleteChannelAction(ChannelDao dao, Channel channel, SnapshotStateList list) {
      this.dao = dao;
      this.channel = channel;
      this.list = list;
   }

   @Override
   public final kotlin.Unit invoke() {
      // Each call builds a fresh scope that is not stored, so the launched coroutine can't be
      // cancelled through it afterwards.
      kotlinx.coroutines.CoroutineScope scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
      kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
            kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteChannelAndReload(this.dao, this.channel, this.list));
      return kotlin.Unit.INSTANCE;
   }
}
