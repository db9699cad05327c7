/*
 * Emits the dropdown's only item. Its text comes from ComposableLambdaHolder, and its click, a
 * MenuActionLambda of kind 1, closes the menu and opens the privacy policy.
 */
package app.channel

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class MenuContent(
    val context: Context,
    val expandedState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        DropdownMenuItem(
            text = ComposableLambdaHolder.privacyLambda as @Composable () -> Unit,
            onClick = MenuActionLambda(context, expandedState, kind = 1)
        )
    }
}
