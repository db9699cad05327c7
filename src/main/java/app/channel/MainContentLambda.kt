/*
 * Wraps the main screen's content in a full-size Material surface with the theme background,
 * offering the same rendering as an invocable object and as a stored composable lambda.
 */
package app.channel

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import com.bribetix.MainActivity

class MainContentLambda(private val activity: MainActivity) {
    /**
     * The stored lambda only delegates to invoke, so both entry points draw identical UI.
     */
    val content: @Composable () -> Unit = { invoke() }

    @Composable
    operator fun invoke() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background
        ) {
            MainScreenContent(activity, 0).invoke(currentComposer, 0)
        }
    }
}
