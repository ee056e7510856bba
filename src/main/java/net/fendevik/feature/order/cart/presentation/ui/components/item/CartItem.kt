/*
 * Draws one cart line: a tappable product image, then the name, chosen options, a warning and a
 * price row, with a trash button or a quantity stepper beside the name. CartItem reads everything
 * from a UiCartItem and reports user actions only through the optional increase, decrease and
 * remove callbacks. The stepper keeps its shown quantity in a remembered int state, and
 * onQuantityChange turns each stepper value into one of those callbacks. ItemImage draws the
 * image, and invokeCallback lets a nullable callback be called without a null check.
 */
package net.fendevik.feature.order.cart.presentation.ui.components.item

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.components.stepper.Stepper
import com.fendevik.evolv.components.stepper.StepperProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.core.ui.sharedcomponent.slashedtext.Orientation
import net.fendevik.core.ui.sharedcomponent.slashedtext.SlashedPrice
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.ui.components.EvolvThemeColors
import net.fendevik.feature.order.cart.presentation.ui.components.NewCartItemChoicesCard
import net.fendevik.feature.order.cart.presentation.ui.components.ItemWarning

@Composable
fun CartItem(
    item: UiCartItem,
    onIncrease: (() -> Unit)? = null,
    onDecrease: (() -> Unit)? = null,
    onRemove: (() -> Unit)? = null,
    onImageClicked: () -> Unit,
    readOnly: Boolean = false
) {
    // Seeded from item.quantity and reseeded whenever it changes, because remember is keyed on it;
    // in between, the stepper value changes only through onQuantityChange.
    val quantityState = remember(item.quantity) { mutableIntStateOf(value = item.quantity) }

    // Top-aligned so a tall text column does not vertically center the 64dp image beside it.
    Row(
        modifier = Modifier.padding(all = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ItemImage(
            image = item.image,
            onClick = onImageClicked
        )
        // An empty Spacer with padding on all sides measures twice the spacing each way, so this
        // puts a gap of two turtle spacings after the image.
        Spacer(modifier = Modifier.padding(all = EvolvTheme.spacing.turtle))
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weight gives this column whatever width the spacer and the trash button or
                // stepper leave. This keeps the single-line name ellipsized instead of pushing the
                // controls off screen.
                Column(
                    modifier = Modifier.weight(weight = 1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = item.name,
                        color = EvolvThemeColors.primaryContentColor(EvolvTheme),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = EvolvTheme.typography.label.medium,
                    )

                    // Only the options inside each choice are shown, so the choice groups are
                    // flattened into one list. Top-level options go to the card as a separate
                    // list.
                    val choices = item.choices.flatMap { it.options }
                    val options = item.options

                    NewCartItemChoicesCard(
                        menuItemVariant = item.variantName,
                        choicesList = choices,
                        menuOptionsList = options,
                        bottomPadding = 20
                    )

                    ItemWarning(item)
                }
                Spacer(modifier = Modifier.padding(all = EvolvTheme.spacing.frog))
                // The trash button appears only for removable items in an editable cart. A
                // read-only cart always falls through to the stepper, which then hides both
                // buttons and just shows the quantity. With onRemove null, tapping the trash
                // button does nothing.
                if(item.isRemovable && !readOnly) {
                    IconButton(
                        icon = painterResource(id = R.drawable.ic_trash),
                        onClick = { onRemove.invokeCallback() },
                        style = IconButtonProperties.Style.Secondary,
                        size = IconButtonProperties.Size.Small
                    )
                }else{
                    // The range 0 to Int.MAX_VALUE lets the stepper reach 0, which
                    // onQuantityChange reads as a removal rather than a new quantity.
                    Stepper(
                        modifier = Modifier.wrapContentSize(),
                        value = quantityState.intValue,
                        onValueChange = {
                            onQuantityChange(
                                onRemove = onRemove,
                                onIncrease = onIncrease,
                                onDecrease = onDecrease,
                                quantityState = quantityState,
                                newQuantity = it
                            )
                        },
                        min = 0,
                        max = Int.MAX_VALUE,
                        showIncreaseButton = !readOnly,
                        showDecreaseButton = !readOnly,
                        style = StepperProperties.Style.Tinted,
                        leadingType = StepperProperties.LeadingType.Trash
                    )
                }
            }

            // A selected item shows the original total slashed above the discounted total. An
            // unselected one shows only the original total.
            when(item.isSelected) {
                true -> {

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        SlashedPrice(
                            modifier = Modifier.padding(
                                top = EvolvTheme.spacing.ant
                            ),
                            originalPrice = item.formattedTotalOriginalPrice,
                            newPrice = item.formattedTotalDiscountPrice,
                            orientation = Orientation.Vertical,
                            originalPriceStyle = EvolvTheme.typography.paragraph.small.regular.copy(
                                color =  EvolvThemeColors.primaryContentColor(EvolvTheme)
                            ) ,
                            newPriceStyle = EvolvTheme.typography.paragraph.small.emphasized.copy(
                                color = EvolvTheme.colors.content.accent.default
                            )
                        )
                        // The gap and preparation time appear only when expiresAt is set. The same
                        // block repeats in the unselected branch so both price layouts can show
                        // it.
                        item.expiresAt?.let{ expiresAt ->
                            WidthSpacer.addWidthSpacer(16, Modifier)
                            ItemPreparationTime(expiresAt)
                        }
                    }
                }

                false -> {
                   Row(
                       horizontalArrangement = Arrangement.Start,
                       verticalAlignment = Alignment.CenterVertically
                   ) {
                       Text(
                           text = item.formattedTotalOriginalPrice,
                           modifier = Modifier.padding(top = EvolvTheme.spacing.ant),
                           color =  EvolvThemeColors.primaryContentColor(EvolvTheme),
                           style = EvolvTheme.typography.paragraph.small.emphasized
                       )

                       item.expiresAt?.let{ expiresAt ->
                           WidthSpacer.addWidthSpacer(16, Modifier)
                           ItemPreparationTime(expiresAt)
                       }
                   }
                }
            }
        }
    }

}

@Composable
fun ItemImage(
    modifier: Modifier = Modifier,
    image: String,
    onClick: () -> Unit
) {
    // Clip comes before border and clickable. This lets the border follow the same rounded shape
    // and keeps the click highlight inside it.
    FendevikRemoteImage(
        modifier = modifier
            .size(size = 64.dp)
            .clip(shape = EvolvTheme.shapes.earth)
            .border(
                width = 0.5.dp,
                color = EvolvTheme.colors.border.default,
                shape = EvolvTheme.shapes.earth
            )
            .clickable { onClick() },
        imageUrl = image,
        errorRes = R.drawable.ic_image_error,
        placeholderRes = R.drawable.ic_image_placeholder,
        scale = ContentScale.Crop
    )
}

// Helper functions for clean callback invocation
private fun (() -> Unit)?.invokeCallback() {
    // A null callback is skipped silently, so callers may leave any handler unset.
    this?.invoke()
}

/**
 * Turns a stepper value into exactly one callback by comparing it with the remembered quantity.
 * Example: with the state at 2, a value of 3 calls onIncrease and stores 3, a value of 1 calls
 * onDecrease and stores 1, and a value of 2 does nothing.
 */
private fun onQuantityChange(
    onRemove: (() -> Unit)?,
    onIncrease: (() -> Unit)?,
    onDecrease: (() -> Unit)?,
    quantityState: MutableIntState,
    newQuantity: Int
) {
    when {
        // Zero calls only onRemove and leaves the state unchanged. Example: at 1, pressing
        // decrease to 0 keeps the stepper showing 1 until item.quantity changes and reseeds the
        // remembered state. Because this test comes first, zero never reaches onDecrease.
        newQuantity == 0 -> onRemove?.invoke()
        // Each callback fires once per value change whatever the step size, and it runs before the
        // state is written. A jump from 2 to 5 therefore produces a single onIncrease.
        newQuantity > quantityState.intValue -> {
            onIncrease?.invoke()
            quantityState.intValue = newQuantity
        }
        newQuantity < quantityState.intValue -> {
            onDecrease?.invoke()
            quantityState.intValue = newQuantity
        }
    }
}
