/*
 * Draws the large menu item card and a small preparation-time badge. The card hands the whole item
 * back to the caller on tap and leaves everything inside it to StoreMenuItemLargeContent, passing
 * showDiscount through unchanged. The badge puts the menu's neutral badge content colour on a
 * light neutral container.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.badge.Badge
import com.fendevik.evolv.components.badge.BadgeProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * The badge uses the Secondary hierarchy with a custom style, and it shows the preparation-time
 * icon next to its label; the caller's modifier goes to the Badge as it is.
 */
@Composable
fun ExtraPrepTimeBadge(
    modifier: Modifier = Modifier
) {
    // The localized label shown in the badge.
    val textIsRTL = stringResource(R.string.extra_prep_time_badge)

    Badge(
        text = textIsRTL,
        modifier = modifier,
        hierarchy = BadgeProperties.Hierarchy.Secondary,
        style = BadgeProperties.Style.Custom(
            containerColor = EvolvTheme.colors.ref.neutral._10,
            contentColor = EvolvTheme.badgeContentColor(),
        ),
        icon = painterResource(R.drawable.ic_prep_time),
    )
}

/**
 * A tap returns the same UiMenuListItem that was passed in, so the caller decides what opens. The
 * neptune shape is given to the border, the shadow and the Card, so all three follow one rounded
 * outline.
 */
@Composable
fun StoreMenuItemLarge(
    menuItem: UiMenuListItem,
    showDiscount: Boolean,
    onItemClick: (UiMenuListItem) -> Unit,
) {
    // Modifier order matters here: the padding comes before the border and click so the gap sits
    // outside both. The shadow is drawn before the background so the surface covers it.
    Card(
        modifier = Modifier
            .padding(
                horizontal = EvolvTheme.spacing.turtle,
                vertical = EvolvTheme.spacing.frog
            )
            .border(
                width = 0.5.dp,
                color = EvolvTheme.colors.border.default,
                shape = EvolvTheme.shapes.neptune,
            )
            .clickable { onItemClick(menuItem) }
            .fillMaxWidth()
            .shadow(
                elevation = 1.dp,
                shape = EvolvTheme.shapes.neptune
            )
            .background(EvolvTheme.colors.surface.primary.default),
        shape = EvolvTheme.shapes.neptune,
    ) {
        // showDiscount is only passed on here; the content decides whether to show the slashed
        // price by also checking the item's haveDiscount.
        StoreMenuItemLargeContent(menuItem = menuItem, showDiscount = showDiscount)
    }
}
