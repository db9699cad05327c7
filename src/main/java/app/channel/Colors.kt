@file:OptIn(ExperimentalMaterial3Api::class)

package app.channel

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

// Java-callable names for the colour members whose JVM names are mangled.

@JvmName("getPrimary")
fun primaryOf(scheme: ColorScheme): Color = scheme.primary

@JvmName("getOnPrimary")
fun onPrimaryOf(scheme: ColorScheme): Color = scheme.onPrimary

/** TopAppBarDefaults.topAppBarColors; an unspecified colour keeps material3's default. */
@Composable
@JvmName("topAppBarColors")
fun topAppBarColorsJ(
    containerColor: Color = Color.Unspecified,
    scrolledContainerColor: Color = Color.Unspecified,
    navigationIconContentColor: Color = Color.Unspecified,
    titleContentColor: Color = Color.Unspecified,
    actionIconContentColor: Color = Color.Unspecified,
): TopAppBarColors {
    val d = TopAppBarDefaults.topAppBarColors()
    return TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor.takeOrElse { d.containerColor },
        scrolledContainerColor = scrolledContainerColor.takeOrElse { d.scrolledContainerColor },
        navigationIconContentColor = navigationIconContentColor.takeOrElse { d.navigationIconContentColor },
        titleContentColor = titleContentColor.takeOrElse { d.titleContentColor },
        actionIconContentColor = actionIconContentColor.takeOrElse { d.actionIconContentColor },
    )
}
