/*
 * Singleton compose content for the channels screen's top-bar title. On each call it takes the
 * composer and the changed flags, then either draws the fixed title text in the theme's onPrimary
 * colour or skips the group when nothing changed.
 */
package app.channel;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;

/**
 * The channels screen's title in the top app bar, in onPrimary like the bar's icons.
 */
public final class AppBarTitleContent implements kotlin.jvm.functions.Function2 {
   /**
    * The lambda holds no state, so one shared instance is reused everywhere.
    */
   public static final AppBarTitleContent INSTANCE = new AppBarTitleContent();

   @Override
   public final Object invoke(Object obj, Object arg) {
      Composer composer = (Composer)obj;
      if ((((Number)arg).intValue() & 11) != 2 || !composer.getSkipping()) {
         TextKt.Text__4IGK_g("قنواتي", null, ColorsKt.getOnPrimary(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
      } else {
         composer.skipToGroupEnd();
      }
      return kotlin.Unit.INSTANCE;
   }
}
