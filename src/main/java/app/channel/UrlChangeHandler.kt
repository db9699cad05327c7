/*
 * Forwards each URL edit, then marks an error whenever the whole text fails Android's WEB_URL
 * pattern.
 */
package app.channel

import android.util.Patterns
import androidx.compose.runtime.MutableState

class UrlChangeHandler(
    val onUrlChange: (String) -> Unit,
    val urlErrorState: MutableState<Boolean>
) : Function1<String, Unit> {
    override fun invoke(str: String) {
        this.onUrlChange(str)
        this.urlErrorState.value = !Patterns.WEB_URL.matcher(str).matches()
    }
}
