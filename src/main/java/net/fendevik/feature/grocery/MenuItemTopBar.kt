/*
 * Lays out a full-width item-details top bar in one row. A close button sits on the left, the item
 * name is centred, and the right side holds either a share button or an empty spacer. The title
 * box is weighted to take all leftover width, so the right-hand slot is always filled. This keeps
 * the title from shifting sideways when sharing is hidden.
 */
package net.fendevik.feature.grocery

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

/**
 * onBack defaults to null, but onShare is required even when showShare is false, because the share
 * button may never be drawn.
 */
@Composable
fun MenuItemTopBar(
    itemName: String,
    showShare: Boolean,
    onBack: (() -> Unit)? = null,
    onShare: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(EvolvTheme.spacing.bird),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The close button is always shown. When onBack is null, tapping it does nothing rather
        // than hiding it.
        IconButton(
            painterResource(R.drawable.ic_close_item_details),
            onClick = { onBack?.invoke() },
            size = IconButtonProperties.Size.Small,
            style = IconButtonProperties.Style.OnMaterial
        )

        // Title
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center
        ) {
            // Long item names are cut to one line with an ellipsis, so the bar keeps its height.
            Text(
                text = itemName,
                color = EvolvTheme.getPrimaryColor(),
                textAlign = TextAlign.Center,
                style = EvolvTheme.typography.label.medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Share Button or Empty Placeholder
        if (showShare) {
            // Only drawn when showShare is true. onShare is invoked directly because it cannot be
            // null.
            IconButton(
                painterResource(R.drawable.ic_store_share),
                onClick = { onShare.invoke() },
                size = IconButtonProperties.Size.Small,
                style = IconButtonProperties.Style.OnMaterial
            )
        } else {
            // A fixed 45dp placeholder stands in for the share button, so the row keeps a
            // right-hand slot beside the weighted title.
            Spacer(
                modifier = Modifier.size(45.dp)
            )
        }
    }
}
