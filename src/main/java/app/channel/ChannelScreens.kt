/*
 * Builds the Compose screens for adding and listing channels. AddChannelScreen gets the shared
 * Room database, keeps the name, URL and channel list as state, loads the saved channels once, and
 * passes that state to the top bar and body builders. ChannelInputForm edits the name and URL
 * through the caller's callbacks and keeps a URL error flag that it shares with its change handler
 * and submit action. ChannelCard wraps one channel's content in a padded card.
 */
package app.channel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.room.Room
import com.bribetix.AppDatabase

object ChannelScreens {

    @Composable
    fun ChannelInputForm(
        channelName: String,
        channelUrl: String,
        onNameChange: (String) -> Unit,
        onUrlChange: (String) -> Unit,
        onSubmit: AddChannelClick
    ) {
        // The URL change handler and the submit action both receive this one state object, so they
        // work on the same flag that drives the error text, the field's isError and the button's
        // enabled state.
        val urlErrorState = remember { mutableStateOf(false) }
        val urlError by urlErrorState

        Column {
            OutlinedTextField(
                value = channelName,
                onValueChange = onNameChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                label = ComposableLambdaHolder.channelNameLambda as @Composable () -> Unit
            )

            // Keyed on onUrlChange, so a new callback from the caller rebuilds the handler;
            // otherwise the same instance survives recomposition.
            val urlChangeHandler = remember(onUrlChange) { UrlChangeHandler(onUrlChange, urlErrorState) }

            OutlinedTextField(
                value = channelUrl,
                onValueChange = urlChangeHandler,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp),
                label = ComposableLambdaHolder.channelUrlLambda as @Composable () -> Unit,
                isError = urlError
            )

            if (urlError) {
                Text(
                    text = "يرجى إدخال رابط صالح",
                    modifier = Modifier.padding(start = 16.dp, bottom = 8.dp),
                    color = MaterialTheme.colorScheme.error
                )
            }

            // Rebuilt only when onSubmit changes, which keeps one click handler across
            // recompositions.
            val addButtonClick = remember(onSubmit) { MenuActionLambda(onSubmit, urlErrorState, 0) }

            // Enabled only when both fields are non-empty and no URL error is set; for example, a
            // name with an empty URL keeps the button disabled.
            Button(
                onClick = addButtonClick,
                modifier = Modifier.fillMaxWidth(),
                enabled = channelName.isNotEmpty() && channelUrl.isNotEmpty() && !urlError,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
                content = { ComposableLambdaHolder.addChannelButtonLambda.invoke(this, currentComposer, 0) }
            )
        }
    }

    @Composable
    fun ChannelCard(
        channel: Channel,
        onDelete: DeleteChannelAction,
        onPlay: () -> Unit
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            ChannelCardContent(channel, onPlay, onDelete).invoke(this)
        }
    }

    @JvmStatic
    @Composable
    fun AddChannelScreen(onPlayVideo: (String) -> Unit) {
        val context = LocalContext.current
        // Lazily create the shared database instance
        val db = AppDatabase.instance ?: synchronized(AppDatabase) {
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "xm3u_database")
                .build()
                .also { AppDatabase.instance = it }
        }
        val channelDao = db.channelDao()

        val channelName = remember { mutableStateOf("") }
        val channelUrl = remember { mutableStateOf("") }
        // A snapshot list, so additions or removals made by the loader or the body content
        // recompose whatever reads it.
        val channels = remember { mutableStateListOf<Channel>() }
        val showMenu = remember { mutableStateOf(false) }

        // Keyed on Unit, so channels load once when the screen enters composition and not on each
        // recomposition.
        LaunchedEffect(Unit) {
            ChannelLoader(channels, channelDao).invoke(this)
        }

        Scaffold(
            topBar = {
                TopAppBarContent(context, showMenu).invoke(currentComposer, 0)
            }
        ) { innerPadding ->
            AddChannelBodyContent(channelName, channelUrl, channelDao, channels, onPlayVideo).invoke(innerPadding)
        }
    }

}
