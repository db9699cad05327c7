package app.channel;

/**
 * Передаёт ссылку канала в обратный вызов.
 */
public final class ChannelNameCallback implements o0.a_2 {
   public final o0.c callback;
   public final Channel channel;

   public ChannelNameCallback(o0.c callback, Channel channel) {
      this.callback = callback;
      this.channel = channel;
   }

   @Override
   public final Object invoke() {
      // The url is read when invoked, not when this callback was built.
      String url = this.channel.url;
      this.callback.invoke(url);
      return c0.n_2.a;
   }
}
