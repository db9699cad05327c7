/*
 * Appends one Channel to a Compose SnapshotStateList inside a coroutine, as a suspend lambda that
 * takes a scope. invoke builds a fresh copy through create and runs its body at once, so every
 * copy shares the list and channel captured at construction.
 */
package app.channel;

import androidx.compose.runtime.snapshots.SnapshotStateList;

/**
 * The effect that adds a channel to the list.
 */
public final class AddChannelEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final SnapshotStateList list;
   public final Channel channel;

   public AddChannelEffect(SnapshotStateList list, Channel channel, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.list = list;
      this.channel = channel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown here, before the list is touched, so nothing is added
      // on failure.
      kotlin.ResultKt.throwOnFailure(result);
      this.list.add(this.channel);
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new AddChannelEffect(this.list, this.channel, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      AddChannelEffect effect = (AddChannelEffect) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      effect.invokeSuspend(unit);
      return unit;
   }
}
