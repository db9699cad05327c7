/*
 * A single Function2 class renders three text labels, the label chosen by the kind fixed at
 * construction. The static initializer builds the three shared instances with kinds 0, 1 and 2.
 * Kind 0 takes its text color from the theme's onPrimary, while kinds 1 and 2 use the default
 * styling.
 */
package app.channel;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

/**
 * The text labels: privacy policy, channel name and channel URL.
 */
public final class TextContent implements kotlin.jvm.functions.Function2 {
   public static final TextContent privacyLabel;
   public static final TextContent channelNameLabel;
   public static final TextContent channelUrlLabel;
   public final int kind;

   public TextContent(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object obj, Object arg) {
      String text;
      // Any kind other than 0 or 1 falls to the default branch, so a kind of 5 would render the
      // same label as kind 2.
      switch(this.kind) {
      case 0: {
         Composer composer = (Composer)obj;
         // Each branch draws only when arg & 11 is not 2 or the composer is not skipping;
         // otherwise it ends the group without drawing.
         if ((((Number)arg).intValue() & 11) != 2 || !composer.getSkipping()) {
            text = "سياسة الخصوصية";
            // The color is read from MaterialTheme's color scheme in the current composition, so
            // this label follows the active theme.
            TextKt.Text__4IGK_g(text, null, ColorsKt.getOnPrimary(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
         } else {
            composer.skipToGroupEnd();
         }

         return kotlin.Unit.INSTANCE;
      }
      case 1: {
         Composer composer = (Composer)obj;
         if ((((Number)arg).intValue() & 11) != 2 || !composer.getSkipping()) {
            text = "اسم القناة";
            TextKt.Text__4IGK_g(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         } else {
            composer.skipToGroupEnd();
         }

         return kotlin.Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)obj;
         if ((((Number)arg).intValue() & 11) != 2 || !composer.getSkipping()) {
            text = "رابط القناة";
            TextKt.Text__4IGK_g(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
         } else {
            composer.skipToGroupEnd();
         }

         return kotlin.Unit.INSTANCE;
      }
      }
   }

   static {
      privacyLabel = new TextContent(0);
      channelNameLabel = new TextContent(1);
      channelUrlLabel = new TextContent(2);
   }
}
