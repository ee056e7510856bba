/*
 * Draws the header of a menu item as a single full-width row. A close button sits on the left and
 * the item name is centred in the middle. The right slot holds either a share button or a
 * fixed-size spacer. Taps on close and share go straight to the caller's callbacks, and the row
 * keeps no state of its own.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
internal fun MenuItemTopBar(
    itemName: String,
    showShare: Boolean,
    onBackClick: (() -> Unit)? = null,
    onShare: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(EvolvTheme.spacing.bird),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button is drawn even when onBackClick is null; a tap then does nothing.
        IconButton(
            icon = painterResource(R.drawable.ic_close_item_details),
            onClick = { onBackClick?.invoke() },
            style = IconButtonProperties.Style.OnMaterial,
            size = IconButtonProperties.Size.Small
        )
        // weight(1f) gives the title whatever width the two side elements leave, so a long name is
        // cut to one line with an ellipsis instead of pushing the buttons out of the row.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = itemName,
                color = EvolvTheme.primaryContentColor(),
                style = EvolvTheme.typography.label.medium,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        if (showShare) {
            IconButton(
                icon = painterResource(R.drawable.ic_store_share),
                onClick = { onShare() },
                style = IconButtonProperties.Style.OnMaterial,
                size = IconButtonProperties.Size.Small
            )
        } else {
            // When sharing is hidden, this 45 dp spacer still fills the right slot, so the title
            // box stays between two side elements rather than stretching to the edge.
            Spacer(Modifier.size(45.dp))
        }
    }
}
