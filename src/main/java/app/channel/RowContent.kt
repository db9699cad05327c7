package app.channel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Content composed inside the padding that a Scaffold hands it.
 */
interface RowContent {
    @Composable
    operator fun invoke(padding: PaddingValues)
}
