/*
 * Renders one partner's market card on the home screen. The card has a title row with the partner
 * name and a small round arrow button, followed by a horizontally scrolling row of that partner's
 * menu categories shown as image tiles. Data arrives as a PartnerWithMenuCategories, and taps
 * leave only through onAction as navigation actions, so these composables keep no state of their
 * own. The scroll position lives in the caller's LazyListState, which outlives the swap to the
 * loading placeholder.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

/**
 * Market section: the partner's name with a button to its detail screen,
 * followed by a horizontal list of the partner's menu categories.
 * Shows a shimmer while loading.
 */
@Composable
fun MarketSection(
    partnerWithMenuCategories: PartnerWithMenuCategories,
    isLoading: Boolean,
    onAction: (HomeNavigationAction) -> Unit = {},
    marketCategoriesListState: LazyListState
) {
    // While isLoading is true the whole card, title included, is replaced, so
    // partnerWithMenuCategories is not read at all in that state.
    if (isLoading) {
        BannersShimmer()
    } else {
        // Padding comes before background, so the jupiter-shaped surface is inset by the cat
        // spacing instead of running to the edges.
        Column(
            modifier = Modifier
                .padding(horizontal = EvolvTheme.spacing.cat)
                .background(
                    EvolvTheme.colors.surface.secondary.default,
                    EvolvTheme.shapes.jupiter
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title row (Text + circular Card button). Card receives click modifier and
            // passes the pointer icon as its content.
            Row(
                modifier = Modifier
                    .padding(EvolvTheme.spacing.frog)
                    .fillMaxWidth()
                    .clip(shape = EvolvTheme.shapes.sun),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = partnerWithMenuCategories.partnerName,
                    style = EvolvTheme.typography.heading.xSmall
                )
                Spacer(modifier = Modifier.width(EvolvTheme.spacing.bee))
                // The card is fixed at 20 dp and the icon fills it less frog padding on each side,
                // so the arrow is 20 dp minus twice that spacing. Clip precedes clickable so the
                // press ripple stays inside the round sun shape.
                Card(
                    modifier = Modifier
                        .size(20.dp)
                        .clip(shape = EvolvTheme.shapes.sun)
                        .clickable {
                            // Sends the partner, not a category, so this button and every category
                            // tile open the same details screen.
                            onAction(HomeNavigationAction.NavigateToRestaurantDetails(partnerWithMenuCategories.partner))
                        },
                    shape = EvolvTheme.shapes.sun,
                    colors = CardDefaults.cardColors(containerColor =EvolvTheme.colors.surface.primary.default)
                ) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(EvolvTheme.spacing.frog),
                        tint = EvolvTheme.colors.content.primary.default
                    )
                }
            }

            // Because the state is hoisted to the caller, the horizontal scroll position persists
            // across recompositions and loading toggles. Frog padding sits inside the scroll area,
            // and turtle spacing sits between tiles.
            LazyRow(
                state = marketCategoriesListState,
                contentPadding = PaddingValues(EvolvTheme.spacing.frog),
                horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.turtle),
            ) {
                // Keys come from categoryId, so ids must be unique within categories, because
                // Compose rejects duplicate keys. Stable keys also let tiles and scroll position
                // follow their categories when the list changes.
                items(
                    items = partnerWithMenuCategories.categories,
                    key = { it.categoryId }
                ) { category ->
                    MarketCategoryItem(
                        category = category,
                        onClick = {
                            onAction(HomeNavigationAction.NavigateToRestaurantDetails(partnerWithMenuCategories.partner))
                        }
                    )
                }
            }
        }
    }
}

/**
 * Market category tile with image and name; the whole tile is clickable.
 */
@Composable
internal fun MarketCategoryItem(
    category: UIGroceryCategory,
    onClick: () -> Unit,

    ) {
    // Clip comes before background, which gives the tile its neptune shape. Clickable comes before
    // padding, which makes the padded border part of the touch area.
    Column(
        modifier = Modifier
            .height(148.dp)
            .width(115.dp)
            .clip(shape = EvolvTheme.shapes.neptune)
            .background(EvolvTheme.colors.surface.primary.default)
            .clickable { onClick() }
            .padding(EvolvTheme.spacing.frog),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image area, loaded remotely with FendevikRemoteImage
        FendevikRemoteImage(
            modifier = Modifier
                .fillMaxWidth()
                .height(97.dp),
            imageUrl =  category.image ,
            scale = ContentScale.Crop
        )

        // Bottom area with category name
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The name gets whatever height is left under the 97 dp image, which is 148 dp minus
            // top and bottom frog padding minus 97. If frog were 8 dp, that leaves 35 dp. Text
            // past two lines is clipped.
            Text(
                text = category.categoryName,
                color = EvolvTheme.colors.content.primary.default,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style =  EvolvTheme.typography.label.xSmall
            )
        }
    }
}
