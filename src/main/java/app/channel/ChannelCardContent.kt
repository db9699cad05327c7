/*
 * Lays out one channel card: a centered column with the channel name in bold above a full-width
 * row of play and delete buttons. The channel and both click actions are fixed at construction,
 * and invoke emits the layout inside the caller's ColumnScope without reading it. The icon
 * contents come from ComposableLambdaHolder and are cast to composable lambdas, so those fields
 * must hold that shape or the cast fails at runtime.
 */
package app.channel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class ChannelCardContent(
    val channel: Channel,
    val onPlay: () -> Unit,
    val onDelete: DeleteChannelAction
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // TextAlign.Center keeps the wrapped lines of a long name centered too.
            Text(
                text = channel.name,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            // SpaceAround gives each button equal space on both sides across the full width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {
                // The play icon triggers onPlay, and the delete icon below triggers onDelete.
                IconButton(
                    onClick = onPlay,
                    content = ComposableLambdaHolder.playIconLambda as @Composable () -> Unit
                )
                IconButton(
                    onClick = onDelete,
                    content = ComposableLambdaHolder.deleteIconLambda as @Composable () -> Unit
                )
            }
        }
    }
}
