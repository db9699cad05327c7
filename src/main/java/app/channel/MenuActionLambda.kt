/*
 * Provides two no-argument callbacks, chosen by kind. Kind 0 calls the captured object as an
 * AddChannelClick, and any other kind uses it as a Context to start the privacy policy screen. A
 * captured object of the wrong class fails its cast when the callback is invoked.
 */
package app.channel

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.bribetix.PrivacyPolicyActivity

class MenuActionLambda(
    val captured: Any,
    val expandedState: MutableState<Boolean>,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (this.kind) {
            // Submits only while the state is false.
            0 -> {
                if (!this.expandedState.value) {
                    (captured as AddChannelClick).invoke()
                }
            }

            // Closes the menu and opens the privacy policy.
            else -> {
                expandedState.value = false
                (captured as Context).startActivity(
                    Intent(
                        captured,
                        PrivacyPolicyActivity::class.java
                    )
                )
            }
        }
    }
}
