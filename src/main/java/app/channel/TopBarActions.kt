/*
 * Builds the top bar's actions: a more button and the dropdown it opens, which is shown while the
 * shared expanded state is true. The button, a dismissal and the menu's privacy item all write
 * that one MutableState. The state is passed in at construction, together with the context that
 * MenuContent needs.
 */
package app.channel

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class TopBarActions(
    val context: Context,
    val expandedState: MutableState<Boolean>
) {
    /**
     * The actions content as a plain Function3, which rememberComposableLambda invokes with the
     * row scope and the composer it is given.
     */
    val content: (RowScope, Composer, Int) -> Unit = { rowScope, composer, changed ->
        val actions: @Composable () -> Unit = { invoke(rowScope) }
        @Suppress("UNCHECKED_CAST")
        (actions as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    operator fun invoke(rowScope: RowScope) {
        // remember keeps the same action instance across recompositions.
        val onMore = remember {
            ExpandMenuAction(expandedState = expandedState, kind = 0)
        }

        IconButton(
            onClick = onMore,
            content = ComposableLambdaHolder.moreIconLambda as @Composable () -> Unit
        )

        // Reading the value during composition subscribes this function, so any write to the state
        // recomposes it with the new expanded flag.
        val expanded = expandedState.value
        val onDismiss = remember {
            ExpandMenuAction(expandedState = expandedState, kind = 1)
        }

        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismiss,
            modifier = Modifier.background(MaterialTheme.colorScheme.primary),
            content = { MenuContent(context, expandedState).invoke(this) }
        )
    }
}
