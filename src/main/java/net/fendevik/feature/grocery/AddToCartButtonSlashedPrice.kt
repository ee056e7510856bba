/*
 * Draws an add-to-cart button showing, in one row, the label, an optional struck-through old
 * price, and then the new price. Prices are preformatted strings and are shown as given.
 */
package net.fendevik.feature.grocery

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun AddToCartButtonSlashedPrice(
    onClick: () -> Unit,
    originalPrice: String,
    newPrice: String,
    buttonText: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showOriginalPrice: Boolean = false
) {

    // The enabled and disabled container colours are both the accent, so disabling the button does
    // not change its background.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = EvolvTheme.colors.content.accent.default,
            disabledContainerColor = EvolvTheme.colors.content.accent.default
        )
    ) {
        Text(text = buttonText)
        // This is off by default, so only the new price shows.
        if (showOriginalPrice) {
            Text(
                text = originalPrice,
                textDecoration = TextDecoration.LineThrough
            )
        }
        Text(text = newPrice)
    }
}
