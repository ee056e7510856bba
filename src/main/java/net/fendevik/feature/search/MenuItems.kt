/*
 * Renders a restaurant search result as the restaurant's own row followed by a horizontally
 * scrolling row of its menu items, each drawn by MenuItem. RestaurantMenuItem lays both out in a
 * column whose look depends on styleType. It hands clicks back through two callbacks, one with the
 * whole UiPartner and one with the tapped UiPartnerItem. MenuItem draws a fixed-size card with
 * image, name and price, and chooses between a slashed original and new price or a single price
 * from the item's discount check and LocalSearchFlag.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.R
import net.fendevik.core.ui.presentation.data.UiPartner
import net.fendevik.core.ui.presentation.data.UiPartnerItem
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.core.ui.sharedcomponent.listitems.restaurant.RestaurantItem
import net.fendevik.core.ui.sharedcomponent.slashedtext.Orientation
import net.fendevik.core.ui.sharedcomponent.slashedtext.SlashedPrice

/**
 * Holds no state of its own; every click is forwarded, so the caller decides what tapping the
 * restaurant or a dish does.
 */
@Composable
fun RestaurantMenuItem(
    restaurant: UiPartner,
    styleType: StyleType = StyleType.DEFAULT_THEM,
    onRestaurantClick: (UiPartner) -> Unit,
    onMenuItemClick: (UiPartnerItem) -> Unit,
) {
    Column(
        modifier = when (styleType) {
            // The first horizontal padding acts as an outer margin and the shadow is left
            // unclipped, while the final top padding lies inside the clipped background.
            StyleType.YELLOW_THEM -> Modifier
                .padding(horizontal = EvolvTheme.spacing.cat)
                .shadow(EvolvTheme.spacing.bee, EvolvTheme.shapes.jupiter, clip = false)
                .border(EvolvTheme.spacing.ant, Color(0xFFF3E008), EvolvTheme.shapes.jupiter)
                .clip(EvolvTheme.shapes.jupiter)
                .background(EvolvTheme.colors.surface.primary.default)
                .padding(top = EvolvTheme.spacing.cat)

            // DEFAULT_THEM adds no modifier, so the column gets no margin, shadow, border or
            // background of its own.
            StyleType.DEFAULT_THEM -> Modifier
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tapping the restaurant row reports the whole restaurant; clip comes before clickable so
        // the press feedback stays inside the mars shape.
        RestaurantItem(
            restaurant,
            null,
            modifier = Modifier
                .padding(horizontal = EvolvTheme.spacing.cat)
                .clip(EvolvTheme.shapes.mars)
                .clickable {
                    onRestaurantClick(restaurant)
                },
        )
        Spacer(modifier = Modifier.height(EvolvTheme.spacing.turtle))
        // Horizontal contentPadding, rather than padding, keeps the first and last cards inset
        // while the items still scroll across the full width.
        LazyRow(
            modifier = Modifier
                .padding(vertical = EvolvTheme.spacing.frog)
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = EvolvTheme.spacing.cat),
            horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bird),
        ) {
            // One card per menu item in list order, so an empty list leaves a row of only its
            // vertical padding; each click passes the item at that index to onMenuItemClick.
            restaurant.uiMenuItems.let { menuItems ->
                items(menuItems.size) { index ->
                    MenuItem(
                        partnerMenuItem = menuItems[index],
                        onClick = {
                            onMenuItemClick(menuItems[index])
                        },
                    )
                }
            }
        }
    }
}

/**
 * The card is fixed at 112 by 173 dp whatever the name length, so the name's line limit and the
 * price block must fit inside that height.
 */
@Composable
fun MenuItem(
    partnerMenuItem: UiPartnerItem,
    onClick: () -> Unit,
) {
    with(partnerMenuItem) {
        // The slashed price is only shown when the item has a valid discount and the local flag allows it
        val isRecordRestaurant = partnerMenuItem.isHaveValidDiscount && LocalSearchFlag.current
        Box(
            modifier = Modifier
                .size(width = 112.dp, height = 173.dp)
                .clip(EvolvTheme.shapes.mars)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The 96 dp image loads from logo, showing the placeholder drawable while loading
                // and the error drawable if loading fails.
                FendevikRemoteImage(
                    modifier = Modifier.size(96.dp),
                    imageUrl = partnerMenuItem.logo,
                    errorRes = R.drawable.ic_image_error,
                    placeholderRes = R.drawable.ic_image_placeholder,
                )

                Spacer(modifier = Modifier.height(EvolvTheme.spacing.butterfly))
                // The name is limited to one line when the slashed price is shown below it and to
                // two lines otherwise, ending in an ellipsis when it is longer.
                Text(
                    text = name,
                    color = EvolvTheme.colors.content.secondary.default,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (isRecordRestaurant) 1 else 2,
                    style = EvolvTheme.typography.label.xSmall,
                )

                Spacer(modifier = Modifier.height(EvolvTheme.spacing.bee))
                // For example, a discounted item with the flag set shows formattedOriginalPrice
                // and formattedPrice stacked vertically, while the same item with the flag false
                // shows only formattedPrice.
                if (isRecordRestaurant) {
                    SlashedPrice(
                        originalPrice = formattedOriginalPrice,
                        newPrice = formattedPrice,
                        orientation = Orientation.Vertical,
                    )
                } else {
                    Text(
                        text = partnerMenuItem.formattedPrice,
                        style = EvolvTheme.typography.paragraph.xSmall.emphasized,
                    )
                }
            }
        }
    }
}
