/*
 * Dispatches a click by a type code fixed at construction: 0 shows an ad and then exits the
 * player, 1 flips the orientation, 2 toggles the controls, and any other value closes the privacy
 * policy screen. Each branch casts the activity, so the code must match the activity that was
 * passed in.
 */
package app.channel

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import androidx.activity.ComponentActivity
import com.bribetix.FullscreenPlayerActivity
import com.bribetix.PrivacyPolicyActivity

class ActivityClickListener(private val activity: ComponentActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> (activity as FullscreenPlayerActivity).showAdThenExit()
            1 -> {
                (activity as FullscreenPlayerActivity).requestedOrientation = 
                    if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
            }
            2 -> {
                // If controlsLayout is null, both safe calls do nothing.
                if ((activity as FullscreenPlayerActivity).controlsLayout?.visibility == View.VISIBLE) {
                    activity.controlsLayout?.visibility = View.GONE
                } else {
                    activity.controlsLayout?.visibility = View.VISIBLE
                }
            }
            else -> (activity as PrivacyPolicyActivity).finish()
        }
    }
}
