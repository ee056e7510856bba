/*
 * Draws one full-width row holding a remote category image clipped to a theme shape, a theme-sized
 * gap and the category name, all centred vertically. The row responds to taps only when a click
 * handler is passed. With no handler the clickable modifier is disabled, so the same composable
 * also serves as a plain, non-interactive label.
 */
package net.fendevik.core.ui.sharedcomponent.listitems.category

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage

/**
 * size sets both the width and the height of the icon, so the image is always square; the default
 * works out to 24 + 12 = 36 dp.
 */
@Composable
fun CategoryItem(
    categoryName: String,
    categoryIcon: String,
    size: Dp = 24.dp + 12.dp,
    onClick: (() -> Unit)? = null
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = onClick != null,
            ) {
                // A tap only reaches this lambda while enabled is true, which means onClick is not
                // null; the safe call is there because onClick has a nullable type.
                onClick?.invoke()
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        FendevikRemoteImage(
            modifier = Modifier
                .size(size)
                .clip(EvolvTheme.shapes.venus),
            imageUrl = categoryIcon
        )

        // The gap between icon and name and the icon's clip shape both come from EvolvTheme, so
        // they follow the theme rather than fixed values.
        Spacer(modifier = Modifier.width(EvolvTheme.spacing.frog))

        Text(
            text = categoryName,
            style = EvolvTheme.typography.label.medium
        )
    }
}


/**
 * Sample row with a no-op click handler, which keeps the clickable modifier enabled.
 */
@Composable
fun PreviewCategoryItem() {
    CategoryItem(
        categoryName = "Vegetables",
        categoryIcon = "",
        onClick = {}
    )
}
