/*
 * Renders the channel input form as a plain Function2 of a Composer and changed flags, with the
 * form's values and callbacks fixed at construction. The file-level suppression lets this file
 * call the internal updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.channel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ChannelFormLambda(
    val channelName: String,
    val channelUrl: String,
    val onNameChange: (String) -> Unit,
    val onUrlChange: (String) -> Unit,
    val onSubmit: AddChannelClick,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, startRestartGroup: Int) {
        val form: @Composable () -> Unit = {
            ChannelScreens.ChannelInputForm(
                channelName = channelName,
                channelUrl = channelUrl,
                onNameChange = onNameChange,
                onUrlChange = onUrlChange,
                onSubmit = onSubmit
            )
        }
        // Runs the form with the given composer and the stored flags with bit 0 set; the incoming
        // int is not used.
        @Suppress("UNCHECKED_CAST")
        (form as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changedFlags or 1))
    }
}
