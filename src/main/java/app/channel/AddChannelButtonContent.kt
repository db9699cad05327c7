/*
 * Supplies the bold Arabic label for the add-channel button, colored onPrimary to match the
 * content color that the input form gives the button.
 */
package app.channel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

val AddChannelButtonContent: @Composable RowScope.() -> Unit = {
    Text("إضافة القناة",
        color = MaterialTheme.colorScheme.onPrimary,
        fontWeight = FontWeight.Bold)
}
