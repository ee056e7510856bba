/*
 * Renders a 120 dp wide grocery tile with a cropped image, an optional prep-time badge and an
 * optional quantity stepper over it, a price, and a one-line name. Tapping anywhere in the column
 * calls onItemClicked. The stepper shows item.quantity when it is non-zero and otherwise falls
 * back to a local counter. It reports changes through onIncrease, onDecrease and onRemove.
 * ExtraPrepTimeBadge supplies the badge pinned to the image's top-left corner.
 */
package net.fendevik.feature.grocery

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.badge.Badge
import com.fendevik.evolv.components.badge.BadgeProperties
import com.fendevik.evolv.components.stepper.Stepper
import com.fendevik.evolv.components.stepper.StepperProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.core.ui.sharedcomponent.slashedtext.Orientation
import net.fendevik.core.ui.sharedcomponent.slashedtext.SlashedPrice
import net.fendevik.feature.grocery.R

@Composable
fun GroceryItem(
    item: UIGroceryItem,
    showPrepTime: Boolean,
    showStepper: Boolean,
    onIncrease: (() -> Unit)? = null,
    onDecrease: (() -> Unit)? = null,
    onRemove: (() -> Unit)? = null,
    onItemClicked: () -> Unit
) {
    // currentQuantity follows the latest item.quantity on every recomposition, so the stepper
    // lambda reads a fresh value.
    val currentQuantity by rememberUpdatedState(item.quantity)
    // Seeded once from the first item.quantity, after which only the stepper callbacks change it.
    // remember has no key here, so a different item in the same slot keeps the old counter.
    var quantityState by remember { mutableIntStateOf(item.quantity) }
    Column(
        modifier = Modifier
            .clickable { onItemClicked() }
            .width(120.dp),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.ant),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            FendevikRemoteImage(
                modifier = Modifier
                    .border(
                        0.5.dp,
                        EvolvTheme.colors.border.default,
                        EvolvTheme.shapes.neptune
                    )
                    .clip(EvolvTheme.shapes.neptune)
                    .size(120.dp),
                imageUrl = item.image,
                scale = ContentScale.Crop
            )
            // The badge needs both the item's own flag and the caller's showPrepTime.
            if (item.isHasPreparationTime && showPrepTime)
                ExtraPrepTimeBadge(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(EvolvTheme.spacing.bee)
                )
            // The stepper appears only when the caller allows it and the item supports quick add.
            if (showStepper && item.quickAdd) {
                // Example: if item.quantity is 0 and quantityState is 3, the stepper shows 3. If
                // item.quantity is 2, it shows 2 whatever the local counter holds.
                val actualQuantity = if (currentQuantity != 0) currentQuantity else quantityState
                // The range is 0 to Int.MAX_VALUE. At 0 the decrease button is hidden and the
                // leading icon is Minus. Above 0 the icon becomes Trash.
                Stepper(
                    modifier = Modifier
                        .padding(EvolvTheme.spacing.butterfly)
                        .align(Alignment.BottomEnd),
                    value = actualQuantity,
                    min = 0,
                    max = Int.MAX_VALUE,
                    showDecreaseButton = actualQuantity > 0,
                    leadingType = if (actualQuantity > 0) StepperProperties.LeadingType.Trash else StepperProperties.LeadingType.Minus,
                    onValueChange = { newValue ->
                        when {
                            // Reaching 0 calls onRemove and clears the local counter, so the
                            // fallback value also reads 0.
                            newValue == 0 -> {
                                onRemove?.invoke()
                                quantityState = 0 // Reset quantity when item is removed
                            }

                            // Compared against the shown quantity (actualQuantity above). A new
                            // value equal to it matches no branch and fires no callback.
                            newValue > actualQuantity -> {
                                // For isPlus18Item the local counter is not raised, but onIncrease
                                // still fires. Example: the tile shows 0 and plus gives newValue
                                // 1, but quantityState stays 0. The tile keeps showing 0 until
                                // item.quantity becomes non-zero.
                                if (!item.isPlus18Item)
                                    quantityState = newValue
                                onIncrease?.invoke()
                            }

                            newValue < actualQuantity -> {
                                // Unlike an increase, a decrease updates the counter with no
                                // isPlus18Item check, and the callback runs before the update.
                                onDecrease?.invoke()
                                quantityState = newValue
                            }
                        }
                    },
                )
            }
        }

        // The slashed old/new price is shown only when the discount is valid and LocalFeatureFlag
        // is true. Otherwise only discountPriceWithCurrency is shown, in the primary colour.
        if (item.isHaveValidDiscount && LocalFeatureFlag.current) {
            SlashedPrice(
                originalPrice = item.originalPriceWithCurrency,
                newPrice = item.discountPriceWithCurrency,
                orientation = Orientation.Vertical,
                originalPriceStyle = EvolvTheme.typography.paragraph.xSmall.regular.copy(
                    color = EvolvTheme.colors.content.tertiary.default
                ),
                newPriceStyle = EvolvTheme.typography.paragraph.small.emphasized.copy(
                    color = EvolvTheme.colors.content.accent.default
                )
            )
        } else
            Text(
                text = item.discountPriceWithCurrency,
                style = EvolvTheme.typography.paragraph.small.emphasized,
                color = EvolvTheme.getPrimaryColor()
            )

        // The name is clipped to one line with an ellipsis. Its colour comes from
        // GroceryColors.themeColor, read as a packed ULong Color value.
        Text(
            text = item.getItemName(),
            style = EvolvTheme.typography.label.xSmall,
            color = Color(GroceryColors.themeColor.toULong()),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * A small primary badge with the prep-time text and icon, on a neutral container with
 * primary-coloured content. The caller's modifier is passed through so the caller sets its
 * position.
 */
@Composable
fun ExtraPrepTimeBadge(modifier: Modifier = Modifier) {
    val text = stringResource(R.string.extra_prep_time_badge)
    Badge(
        text = text,
        size = BadgeProperties.Size.Small,
        hierarchy = BadgeProperties.Hierarchy.Primary,
        style = BadgeProperties.Style.Custom(
            containerColor = EvolvTheme.colors.ref.neutral._10,
            contentColor = EvolvTheme.getPrimaryColor()
        ),
        icon = painterResource(id = R.drawable.ic_prep_time),
        modifier = modifier
    )
}
