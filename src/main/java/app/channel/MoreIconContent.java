/*
 * Draws the filled vertical-dots icon with a fixed content description, for use as the app bar's
 * overflow-menu trigger through its shared INSTANCE.
 */
package app.channel;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MoreVertKt;
import androidx.compose.runtime.Composer;

public final class MoreIconContent implements kotlin.jvm.functions.Function2 {
   public static final MoreIconContent INSTANCE = new MoreIconContent();

   @Override
   public final Object invoke(Object obj, Object arg) {
      Composer composer = (Composer)obj;
      // The icon is drawn unless arg & 11 equals 2 while the composer is skipping; for example,
      // arg 2 skips and arg 0 draws.
      if ((((Number)arg).intValue() & 11) != 2 || !composer.getSkipping()) {
         String contentDescription = "المزيد من الخيارات";
         IconKt.Icon_ww6aTOc(MoreVertKt.getMoreVert(Icons.INSTANCE.getDefault()), 
            contentDescription, 
            null, 
            0L, 
            composer, 
            48, 
            12
         );
      } else {
         composer.skipToGroupEnd();
      }
      
      return kotlin.Unit.INSTANCE;
   }
}
