/*
 * Zero-argument action that passes the url of the captured Channel to a one-argument callback,
 * reading the field when invoked rather than at construction.
 */
package app.channel;

/**
 * Passes the channel's URL to the callback.
 */
public final class ChannelUrlCallback implements kotlin.jvm.functions.Function0<kotlin.Unit> {
   public final kotlin.jvm.functions.Function1 callback;
   public final Channel channel;

   public ChannelUrlCallback(kotlin.jvm.functions.Function1 callback, Channel channel) {
      this.callback = callback;
      this.channel = channel;
   }

   @Override
   public final kotlin.Unit invoke() {
      this.callback.invoke(this.channel.url);
      return kotlin.Unit.INSTANCE;
   }
}
