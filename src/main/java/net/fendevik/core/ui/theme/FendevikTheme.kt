/*
 * Wraps composable content in EvolvTheme using the library's default BrandColors, with a false
 * flag passed positionally and the content handed through unchanged.
 */
package net.fendevik.core.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fendevik.evolv.foundation.colorSystem.colorScheme.BrandColors
import com.fendevik.evolv.foundation.theme.EvolvTheme

val primaryColor = Color(0xFFF60000)
val secondaryColor = Color(0xFFFFEFEB)

@Composable
fun FendevikTheme(
    content: @Composable () -> Unit) {
    return EvolvTheme(
        colors = BrandColors.default, // the brand pair is primaryColor / secondaryColor
        false,
        content = content
    )
}
