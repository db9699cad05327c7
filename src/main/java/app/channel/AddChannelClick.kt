/*
 * Handles the form's submit: when both fields are non-empty, it inserts a new channel and reloads
 * the list on an IO coroutine, then empties both inputs; otherwise it does nothing.
 */
package app.channel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Saves a new channel when both name and URL are filled in, then clears the inputs.
 */
class AddChannelClick(
    private val channelName: MutableState<String>,
    private val channelUrl: MutableState<String>,
    private val channelDao: ChannelDao,
    private val channels: SnapshotStateList<Channel>
) : () -> Unit {

    override fun invoke() {
        if (channelName.value.isNotEmpty() && channelUrl.value.isNotEmpty()) {
            // The field values are copied into the Channel before the fields are cleared below, so
            // the launched insert is unaffected.
            val channel = Channel(0, channelName.value, channelUrl.value)
            CoroutineScope(Dispatchers.IO).launch {
                InsertChannelAndReload(channelDao, channel, channels).run()
            }
            channelName.value = ""
            channelUrl.value = ""
        }
    }
}
