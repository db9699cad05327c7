/*
 * Hosts a Compose UI: setContent invokes a MainScreenContent built with this activity and code 1,
 * passing the current composer and 0.
 */
package com.bribetix

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.channel.MainScreenContent

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MainScreenContent(this, 1).invoke(currentComposer, 0)
        }
    }
}
