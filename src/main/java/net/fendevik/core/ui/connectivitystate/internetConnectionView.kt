/*
 * Renders a stateless, full-width strip from a single flag and holds no state of its own. It never
 * hides itself, so callers decide when it appears and must pass a new flag for it to change.
 */
@file:JvmName("InternetConnectionViewKt")

package net.fendevik.core.ui.connectivitystate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.fendevik.core.ui.R

/**
 * The connectivity banner: "Back online" on green when connected, "No internet connection" on red
 * when not.
 */
@Composable
fun InternetConnectionView(isConnected: Boolean) {
    // Modifier order matters here. `fillMaxWidth` comes before `background`, so the colour spans
    // the whole width. `padding` comes after it, so the 4dp band above and below the text is
    // painted as well.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (isConnected) Color(0xFF2E7D32) else Color(0xFFC62828))
            .padding(vertical = 4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Only the string resource changes with the state, and the text is white on both fills.
        // The message is looked up through resources, so it follows the app's current locale.
        Text(
            text = stringResource(if (isConnected) R.string.back_online else R.string.no_internet_connection),
            color = Color.White,
        )
    }
}
