/*
 * Serves as one string callback with three jobs, chosen by kind at construction. The captured
 * object must be a MutableState for kinds 0 and 1 and a MainActivity otherwise; an object of the
 * wrong class fails its cast when the handler is called.
 */
package app.channel

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.bribetix.FullscreenPlayerActivity
import com.bribetix.MainActivity

class ChannelInputHandler(val captured: Any, val kind: Int) : (String) -> Unit {
    // Kinds 0 and 1 update the name and URL fields; any other kind opens the player.
    override fun invoke(str: String) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val nameState = captured as MutableState<String>
                nameState.value = str
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val urlState = captured as MutableState<String>
                urlState.value = str
            }

            else -> {
                val activity: Context = captured as MainActivity
                activity.startActivity(
                    Intent(
                        activity,
                        FullscreenPlayerActivity::class.java
                    ).apply {
                        // The URL travels under the "video_url_extra" key, so the player activity
                        // must read it under the same name.
                        putExtra("video_url_extra", str)
                    }
                )
            }
        }
    }
}
