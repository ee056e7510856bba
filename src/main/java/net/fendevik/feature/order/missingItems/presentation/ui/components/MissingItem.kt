/*
 * Renders one row of a missing-items list for an order. The item arrives untyped and may be a menu
 * item detail, a combo or a third-party order line; its name, image, total quantity, missing
 * quantity and option text are copied into local variables. The row shows the image, the name, the
 * total quantity and an options card. Editable rows then add a missing-quantity stepper and a
 * checkbox, while read-only rows show a fixed missing count and the price. The stepper keeps its
 * count in remembered state seeded from the item, and the two helper functions keep that count
 * between 0 and the total before passing it to onQuantityChange.
 */
package net.fendevik.feature.order.missingItems.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.getBlack
import net.fendevik.feature.order.core.theme.getPink
import net.fendevik.feature.order.core.theme.getPurple
import net.fendevik.feature.order.core.theme.getRed
import net.fendevik.feature.order.core.theme.getYellow
import net.fendevik.feature.order.orderDetails.presentation.model.UiComboItem
import net.fendevik.feature.order.orderDetails.presentation.model.UiMenuItemDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.ui.components.ChoicesCard
import net.fendevik.feature.order.orderDetails.presentation.ui.components.QuantityControllers
import net.fendevik.feature.order.orderDetails.presentation.ui.components.buildItemDescription
import net.fendevik.feature.order.orderDetails.presentation.ui.components.buildThirdPartyOptionsText

@Composable
fun MissingItem(
    item: Any?,
    price: String,
    isReadOnly: Boolean,
    quantityEditable: () -> Boolean = {
        false
    },
    onToggle: () -> Unit = {
    },
    onQuantityChange: (Int) -> Unit = {

    }
) {
    // If item matches none of the three types below, including null, these defaults remain: empty
    // name and image, zero quantities and no option text, so the options card stays hidden.
    var image: String = ""
    var name: String = ""
    var totalQty = 0
    var missingQty = 0
    var options: AnnotatedString? = null
    var optionsCount: String? = null

    when (item) {
        is UiMenuItemDetail -> {
            name = item.menuItemName
            totalQty = item.quantity
            image = item.image
            missingQty = item.missingItemQuantity
            // The label embeds the item's option count, while the combo label below takes no
            // count.
            optionsCount = stringResource(R.string.lbl_view_options, item.optionCounter())
            options = buildItemDescription(
                item.menuItemVariantTypeDesc,
                item.packageName,
                item.sizeDesc,
                item.menuOptionsList,
                item.choicesList
            )
        }

        is UiComboItem -> {
            name = item.comboName
            totalQty = item.quantity
            image = item.image
            missingQty = item.missingItemCount
            optionsCount = stringResource(R.string.lbl_view_combo_options)
            // Combo options are listed as one line per contained item, built by buildItemsSummary
            // at the end of this file.
            options = buildItemsSummary(item.comboItems)
        }

        is UiThirdPartyOrderDetails -> {
            name = item.nameLocalized
            totalQty = item.quantity
            image = item.imageUrl
            options = buildThirdPartyOptionsText(item.options)
            missingQty = item.missingItemQuantity
            optionsCount = stringResource(R.string.lbl_view_options, item.optionCounter())
        }
    }
    // remember has no key, so the missing quantity is read only on first composition; later
    // recompositions with a different item value keep the stepper's current count.
    val missingItemQuantity = remember { mutableIntStateOf(missingQty) }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AsyncImage(
            model = image,
            contentDescription = name,
            placeholder = painterResource(R.drawable.banner_placeholder),
            error = painterResource(R.drawable.banner_placeholder),
            modifier = Modifier
                .width(70.dp)
                .height(47.dp),
            alignment = Alignment.BottomEnd,
            contentScale = ContentScale.FillBounds
        )
        Spacer(modifier = Modifier.width(8.dp))

        // As the only weighted child of the Row, this column takes whatever width is left after
        // the image, the spacer and the trailing checkbox or price.
        Column(
            modifier = Modifier
                .weight(5F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = name,
                color = getBlack(),
                fontSize = 12.sp,
                lineHeight = 16.5.sp,
                fontWeight = FontWeight.W500
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.lbl_total_qty, totalQty),
                color = getPink(),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400
            )
            // The card is shown only when a label exists, the option text has at least one
            // non-whitespace character, and the label is not exactly "0".
            if (optionsCount != null && !options.isNullOrBlank() && optionsCount != "0") {
                ChoicesCard(
                    optionsCount = optionsCount,
                    itemOptions = options
                )
            }
            Spacer(modifier = Modifier.height(15.dp))
            // quantityEditable is called on every composition and also drives the checkbox's
            // checked state, so checking the box is what brings the stepper into view.
            if (quantityEditable() && !isReadOnly) {
                Text(
                    text = stringResource(R.string.lbl_how_many_missing_items),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The plus button is always enabled; the upper limit is enforced inside
                // incrementQuantity instead.
                QuantityControllers(
                    quantity = missingItemQuantity.intValue,
                    plusBtnClickable = true,
                    onIncrement = {
                        incrementQuantity(
                            totalQty,
                            onQuantityChange,
                            missingItemQuantity
                        )
                    },
                    onDecrement = { decrementQuantity(onQuantityChange, missingItemQuantity) },
                    horizontalArrangement = Arrangement.Start
                )
            }
            // Read-only rows show the item's own missing quantity, not the remembered stepper
            // count.
            if (isReadOnly) {
                Text(
                    text = stringResource(R.string.missing_item_qty) + " $missingQty",
                    color = getRed(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400
                )
            }

        }

        if (!isReadOnly) {
            // The checkbox holds no state of its own: it only shows what quantityEditable()
            // returns, so a tap changes its look only if onToggle leads to a different result.
            Checkbox(
                checked = quantityEditable(),
                onCheckedChange = {
                    runAction(onToggle, it)
                },
                modifier = Modifier
                    .scale(0.75F, 0.75F)
                    .align(Alignment.Top),
                colors = CheckboxDefaults.colors(
                    checkedColor = getPink(),
                    uncheckedColor = getYellow()
                )
            )
        } else {
            Text(
                text = price,
                color = getPurple(),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400
            )
        }
    }
}

/**
 * Raises the count by one without passing totalQty and reports the value on every tap. For
 * example, with totalQty 3 and a count of 3, the count stays 3 and onQuantityChange(3) is still
 * called.
 */
private fun incrementQuantity(
    totalQty: Int,
    onQuantityChange: (Int) -> Unit,
    missingItemQuantity: MutableIntState
) {
    if (missingItemQuantity.intValue + 1 <= totalQty) {
        missingItemQuantity.intValue += 1
    }
    onQuantityChange(missingItemQuantity.intValue)
}

/**
 * Lowers the count by one, but not below 0, and reports the new value on every tap.
 */
private fun decrementQuantity(
    onQuantityChange: (Int) -> Unit,
    missingItemQuantity: MutableIntState
) {
    if (missingItemQuantity.intValue > 0) {
        missingItemQuantity.intValue -= 1
    }
    onQuantityChange(missingItemQuantity.intValue)
}

/**
 * Invokes the toggle action for both checked and unchecked taps.
 */
fun runAction(action: () -> Unit, checked: Boolean) {
    action()
}

@Composable
fun buildItemsSummary(combos: List<UiMenuItemDetail>?): AnnotatedString {
    val selectedAddonsBuilder = AnnotatedString.Builder()
    val style = SpanStyle(
        color = getPurple(),
        fontSize = 12.sp
    )
    selectedAddonsBuilder.withStyle(style) {
        combos?.let {
            for (addon in combos) {
                val content = addon.menuItemName + "\t•" + " " + addon.quantity + "\n"
                append(content)
            }
        }
        Unit
    }
    return selectedAddonsBuilder.toAnnotatedString()
}
