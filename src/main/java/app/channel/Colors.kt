/*
 * Gives Java code fixed JVM names for reading a ColorScheme's primary and onPrimary and for
 * building TopAppBarDefaults colours. TopAppBarContent and AppBarTitleContent call these through
 * ColorsKt. Every function only reads or forwards values and keeps no state.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.channel

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Java-callable names for the colour members whose JVM names are mangled.

@JvmName("getPrimary")
fun primaryOf(scheme: ColorScheme): Color = scheme.primary

/**
 * TopAppBarContent uses this for both the title and action icon colours, and AppBarTitleContent
 * uses it for the title text.
 */
@JvmName("getOnPrimary")
fun onPrimaryOf(scheme: ColorScheme): Color = scheme.onPrimary

/**
 * TopAppBarDefaults.topAppBarColors; an unspecified colour keeps material3's default.
 */
@Composable
@JvmName("topAppBarColors")
fun topAppBarColorsJ(
    containerColor: Color = Color.Unspecified,
    scrolledContainerColor: Color = Color.Unspecified,
    navigationIconContentColor: Color = Color.Unspecified,
    titleContentColor: Color = Color.Unspecified,
    actionIconContentColor: Color = Color.Unspecified,
): TopAppBarColors {
    // Each colour is passed by name, so a Java caller's positional order must match the parameter
    // order above: container, scrolled container, navigation icon, title, action icon.
    return TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = scrolledContainerColor,
        navigationIconContentColor = navigationIconContentColor,
        titleContentColor = titleContentColor,
        actionIconContentColor = actionIconContentColor,
    )
}
