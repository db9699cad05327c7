package com.bribetix

import android.os.Bundle
import android.widget.Button
import androidx.activity.ComponentActivity
import app.channel.ActivityClickListener

/**
 * Shows the privacy policy; its close button finishes the activity.
 */
class PrivacyPolicyActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.privacy_policy_layout)
        findViewById<Button>(R.id.close_button).setOnClickListener(ActivityClickListener(this, 3))
    }
}
