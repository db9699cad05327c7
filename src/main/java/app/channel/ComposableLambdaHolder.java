/*
 * Holds one composable lambda for each piece of fixed UI content, all created in the static
 * initializer when the class is first used. Most wrap a singleton content object with
 * composableLambdaInstance, and false marks them as untracked. The button content is reused as
 * returned by its getter instead of being wrapped.
 */
package app.channel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {
   public static final ComposableLambda appBarLambda;
   public static final ComposableLambda moreIconLambda;
   public static final ComposableLambda privacyLambda;
   public static final ComposableLambda channelNameLambda;
   public static final ComposableLambda channelUrlLambda;
   public static final ComposableLambda addChannelButtonLambda;
   public static final ComposableLambda playIconLambda;
   public static final ComposableLambda deleteIconLambda;

   static {
      appBarLambda = ComposableLambdaKt.composableLambdaInstance(1387619604, false, AppBarTitleContent.INSTANCE);
      moreIconLambda = ComposableLambdaKt.composableLambdaInstance(2005875778, false, MoreIconContent.INSTANCE);
      // The three text lambdas share the TextContent class and differ only in the kind fixed in
      // each instance.
      privacyLambda = ComposableLambdaKt.composableLambdaInstance(-20057572, false, TextContent.privacyLabel);
      channelNameLambda = ComposableLambdaKt.composableLambdaInstance(-568712020, false, TextContent.channelNameLabel);
      channelUrlLambda = ComposableLambdaKt.composableLambdaInstance(1269733795, false, TextContent.channelUrlLabel);
      // The top-level value is already a composable lambda built once; wrapping it again would
      // hand a ComposableLambda where a plain Function3 is invoked.
      addChannelButtonLambda = (ComposableLambda) (Object) AddChannelButtonContentKt.getAddChannelButtonContent();
      playIconLambda = ComposableLambdaKt.composableLambdaInstance(1013976155, false, PlayIconContent.INSTANCE);
      deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(-728200252, false, DeleteIconContent.INSTANCE);
   }
}
