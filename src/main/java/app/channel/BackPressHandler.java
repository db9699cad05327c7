/*
 * Routes the system back button to showAdThenExit on the given activity; passing true to the
 * superclass makes the callback enabled from the start.
 */
package app.channel;

import androidx.activity.OnBackPressedCallback;

import com.bribetix.FullscreenPlayerActivity;

public final class BackPressHandler extends OnBackPressedCallback {
   public final FullscreenPlayerActivity activity;

   public BackPressHandler(FullscreenPlayerActivity activity) {
      super(true);
      this.activity = activity;
   }

   @Override
   public final void handleOnBackPressed() {
      this.activity.showAdThenExit();
   }
}
