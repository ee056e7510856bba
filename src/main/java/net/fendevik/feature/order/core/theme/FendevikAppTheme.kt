/*
 * Wraps content in MaterialTheme with the app typography, leaving the other theme values at their
 * defaults.
 */
package net.fendevik.feature.order.core.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun FendevikAppTheme(
    content: @Composable () -> Unit,
) {
    MaterialTheme(
        typography = TypographyAppTheme
    ) {
        // Supplies no values here, so it only renders content.
        CompositionLocalProvider(
            content = content
        )
    }
}
