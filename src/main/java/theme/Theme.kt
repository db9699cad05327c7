/*
 * Picks the colour scheme for a Compose subtree and applies it through MaterialTheme.
 */
package theme

import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * The app's Material 3 theme: the device's dynamic colours where asked for and available
 * (Android 12+), else a fixed light or dark scheme.
 */
@Composable
fun AppTheme(darkTheme: Boolean, dynamicColor: Boolean, content: @Composable () -> Unit) {
    val colorScheme = when {
        // Dynamic colour needs API 31 (VERSION_CODES.S). On older devices a dynamicColor request
        // falls through to the fixed schemes below.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
            if (darkTheme) dynamicDarkColorScheme(LocalContext.current)
            else dynamicLightColorScheme(LocalContext.current)
        // The fixed schemes set only primary and onPrimary, and every other role keeps material3's
        // dark or light default.
        darkTheme -> darkColorScheme(primary = Color(0xFF90CAF9), onPrimary = Color(0xFF0D2A45))
        else -> lightColorScheme(primary = Color(0xFF1565C0), onPrimary = Color.White)
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
