/*
 * Renders a Material 3 add-to-cart button on the theme's accent color. It shows either a plain
 * label or, when isSlashed is set, the label followed by a struck-through original price and the
 * new price. The caller owns the click handler and the enabled flag. Both prices arrive as
 * ready-made strings, so no formatting happens here.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun AddToCartButtonSlashedPrice(
    onClick: () -> Unit,
    originalPrice: String,
    newPrice: String, buttonText: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isSlashed: Boolean = false
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = EvolvTheme.colors.content.accent.default,
            disabledContainerColor = EvolvTheme.colors.content.accent.default
        )
    ) {
        // Only isSlashed picks the layout; originalPrice and newPrice are ignored when it is
        // false.
        if (isSlashed) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = buttonText,
                    color = Color.Black,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )

                Spacer(modifier = Modifier.width(6.dp))

                // LineThrough marks the old price, and the 4dp end padding keeps it apart from the
                // new price that follows.
                Text(
                    text = originalPrice,
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textDecoration = TextDecoration.LineThrough,
                    modifier = Modifier.padding(end = 4.dp)
                )


                Text(
                    text = newPrice,
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        } else {
            // No color is given here, so the label takes the button's content color rather than
            // the black used in the slashed layout.
            Text(
                text = buttonText,
                fontWeight = FontWeight.W400
            )
        }

    }
}
