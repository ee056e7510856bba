/*
 * Turns one UiMenuListItem into a column for the large card. Each optional part depends on item
 * fields: the description line on a non-empty description, the tags row on hasCustomization, and
 * the slashed price on showDiscount together with haveDiscount. A price line is always shown, in
 * one of two forms.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.core.ui.sharedcomponent.slashedtext.SlashedPrice

/**
 * The inside of the large menu item card: the image across the card's width, then the name, the
 * description, the item's tags and its price; the slashed original price shows only with
 * [showDiscount] and a discount.
 */
@Composable
fun StoreMenuItemLargeContent(
    menuItem: UiMenuListItem,
    showDiscount: Boolean,
) {
    Column {
        // aspectRatio(2f) after fillMaxWidth makes the height half the width, so a 320dp-wide card
        // gives a 160dp-tall image; Crop fills that box and trims what overflows.
        FendevikRemoteImage(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f),
            imageUrl = menuItem.image,
            scale = ContentScale.Crop,
        )
        Column(modifier = Modifier.padding(EvolvTheme.spacing.turtle)) {
            // The name is trimmed, so surrounding whitespace in the data does not shift the
            // start-aligned text.
            Text(
                text = menuItem.name.trim(),
                textAlign = TextAlign.Start,
                style = EvolvTheme.typography.label.small,
            )
            // The check runs on the untrimmed description, so only an empty string hides this
            // line.
            if (menuItem.description.isNotEmpty()) {
                Text(
                    text = menuItem.description.trim(),
                    color = EvolvTheme.colors.content.tertiary.default,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = EvolvTheme.typography.paragraph.xSmall.regular,
                )
            }
            // An item with calories of 0 and null or empty ingredients, add-ons and sizes gets no
            // tags row, even when its tags list is not empty.
            if (menuItem.hasCustomization) {
                // The calorie value is cut to an Int, and null add-ons become an empty list. Sizes
                // and ingredients are passed as they are, which can include null.
                MenuItemTags(
                    modifier = Modifier.padding(top = EvolvTheme.spacing.frog),
                    calories = menuItem.calories.value.toInt(),
                    caloriesBurned = menuItem.calories.burnRateInMinutes,
                    menuTags = menuItem.addOns.orEmpty(),
                    tags = menuItem.tags,
                    allergens = menuItem.sizes,
                    nutritionFacts = menuItem.ingredients,
                )
            }
            // Both conditions must hold, so with showDiscount false a discounted item still shows
            // only the plain price line.
            if (showDiscount && menuItem.haveDiscount) {
                SlashedPrice(
                    modifier = Modifier.padding(top = EvolvTheme.spacing.frog),
                    originalPrice = menuItem.originalPriceWithCurrency,
                    newPrice = menuItem.discountPriceWithCurrency,
                )
            } else {
                // discountPriceWithCurrency is the single price shown here, so this string is the
                // current price in both branches.
                Text(
                    text = menuItem.discountPriceWithCurrency,
                    modifier = Modifier.padding(top = EvolvTheme.spacing.frog),
                    color = EvolvTheme.primaryContentColor(),
                    style = EvolvTheme.typography.paragraph.medium.emphasized,
                )
            }
        }
    }
}
