/*
 * Draws a compact, clickable menu row with a text column on the left and a 128 dp cropped remote
 * image on the right. The column stacks the trimmed name, an optional two-line description, an
 * optional prep-time badge, optional tags and a price line. Which parts appear depends on flags of
 * the UiMenuListItem, on showPrepTimeBadge and on the LocalMenuItemTag composition local. A tap
 * anywhere on the row passes the whole item to onItemClick.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.core.ui.sharedcomponent.slashedtext.SlashedPrice

/**
 * menuItem supplies every shown value; showPrepTimeBadge only matters when the item also reports
 * hasDiscount.
 */
@Composable
fun StoreMenuItemSmall(
    menuItem: UiMenuListItem,
    showPrepTimeBadge: Boolean,
    onItemClick: (UiMenuListItem) -> Unit,
) {
    // clickable comes before padding, so the padded edge also reacts to taps.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onItemClick(menuItem) }
                .padding(
                    horizontal = EvolvTheme.spacing.cat,
                    vertical = EvolvTheme.spacing.turtle,
                ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) gives the column the width left after the image, and its end padding keeps
        // text off the image.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(end = EvolvTheme.spacing.cat),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = menuItem.name.trim(),
                textAlign = TextAlign.Start,
                style = EvolvTheme.typography.label.small,
            )

            // The check runs on the untrimmed text, so a description of only spaces still draws an
            // empty Text.
            if (menuItem.description.isNotEmpty()) {
                Text(
                    text = menuItem.description.trim(),

                    color =
                        EvolvTheme.colors.content.tertiary.default,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = EvolvTheme.typography.paragraph.xSmall.regular,
                )
            }

            // The badge needs both the item's hasDiscount flag and the caller's showPrepTimeBadge;
            // either being false hides it.
            if (menuItem.hasDiscount && showPrepTimeBadge) {
                ExtraPrepTimeBadge(
                    Modifier
                        .padding(top = EvolvTheme.spacing.frog),
                )
            }

            // Tags show only when hasCustomization is true; toInt drops any fraction of
            // calories.value, so 245.9 shows as 245, and null addOns become an empty list.
            if (menuItem.hasCustomization) {
                MenuItemTags(
                    modifier = Modifier.padding(top = EvolvTheme.spacing.frog),
                    calories = menuItem.calories.value.toInt(),
                    caloriesBurned = menuItem.calories.burnRateInMinutes,
                    tags = emptyList(),
                    nutritionFacts = menuItem.ingredients,
                    menuTags = menuItem.addOns.orEmpty(),
                    allergens = menuItem.sizes,
                )
            }

            // This reads haveDiscount, a property separate from the hasDiscount checked for the
            // badge; both it and LocalMenuItemTag must be true for the slashed price.
            if (menuItem.haveDiscount && LocalMenuItemTag.current) {
                SlashedPrice(
                    modifier = Modifier.padding(top = EvolvTheme.spacing.cat),
                    originalPrice = menuItem.originalPriceWithCurrency,
                    newPrice = menuItem.discountPriceWithCurrency,
                    originalPriceStyle =
                        EvolvTheme.typography.paragraph.small.regular
                            .copy(color = EvolvTheme.colors.content.tertiary.default),
                    newPriceStyle =
                        EvolvTheme.typography.paragraph.medium.emphasized
                            .copy(color = EvolvTheme.colors.content.accent.default),
                )
            } else {
                // Otherwise only discountPriceWithCurrency is shown, in the primary content color.
                Text(
                    text = menuItem.discountPriceWithCurrency,
                    modifier = Modifier.padding(top = EvolvTheme.spacing.cat),
                    color = MenuThemeColors.primaryContentColor(EvolvTheme),
                    style = EvolvTheme.typography.paragraph.medium.emphasized,
                )
            }
        }
        // border comes before clip, so the clip shapes only the image content; size then fixes a
        // 128 dp square that ContentScale.Crop fills by cutting overflow.
        FendevikRemoteImage(
            modifier =
                Modifier
                    .wrapContentSize()
                    .border(
                        0.5.dp,
                        EvolvTheme.colors.border.default,
                        EvolvTheme.shapes.neptune,
                    ).clip(EvolvTheme.shapes.neptune)
                    .size(128.dp),
            imageUrl = menuItem.image,
            scale = ContentScale.Crop,
        )
    }
}
