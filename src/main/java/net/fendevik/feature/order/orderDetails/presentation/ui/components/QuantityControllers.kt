/*
 * Draws a horizontal quantity stepper for an order item with three slots: a left icon (remove or
 * decrement), the count text between two spacers, and a right increment icon. The caller's flags
 * and nullable callbacks pick which slots appear; the composable holds no state and only reports
 * taps through the callbacks.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.getRed
import net.fendevik.feature.order.core.theme.pink

/**
 * With showLabel set, only a read-only formatted quantity is drawn and no icons appear, whatever
 * callbacks are passed. An icon shows only when its callback is non-null.
 * isCompact draws smaller icons, isMissing draws the quantity in red, and plusBtnClickable
 * set to false leaves the plus icon shown but not clickable.
 */
@Composable
fun QuantityControllers(
    quantity: Int,
    showLabel: Boolean = false,
    hideQuantity: Boolean = false,
    isCompact: Boolean = false,
    isMissing: Boolean = false,
    plusBtnClickable: Boolean = true,
    onIncrement: (() -> Unit)? = null,
    onDecrement: (() -> Unit)? = null,
    onRemove: (() -> Unit)? = null,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.End,
) {
    // The compact layout draws smaller icons.
    val iconSize = if (isCompact) 24.dp else 30.dp

    // The row fills the width, so the default End arrangement pushes the controls to the right
    // edge. Icons align to the top, while the text centres itself.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        // The remove icon takes the decrement icon's place when one item is left or the quantity is hidden
        if ((quantity == 1 || hideQuantity) && !showLabel && onRemove != null) {
            // The icon has a fixed width but only a minimum height, so it can grow taller with the
            // row. If onRemove is null, a quantity of 1 falls through to the decrement branch
            // instead.
            Icon(
                painter = painterResource(R.drawable.ic_trash_with_border),
                contentDescription = null,
                tint = getRed(),
                modifier = Modifier
                    .heightIn(min = iconSize)
                    .width(iconSize)
                    .clickable { onRemove?.invoke() }
            )
        } else if (!showLabel && onDecrement != null) {
            // Clicks are disabled at zero, so this control cannot request a negative count. For
            // example, quantity 0 with onRemove set still lands here and shows the untinted filled
            // minus icon.
            val isDisable = quantity == 0
            Icon(
                painter = if (isDisable) painterResource(R.drawable.ic_minus_filled) else painterResource(R.drawable.ic_minus_with_border),
                contentDescription = null,
                tint = if (isDisable) Color.Unspecified else getRed(),
                modifier = Modifier
                    .heightIn(min = iconSize)
                    .width(iconSize)
                    .clickable(enabled = !isDisable) { onDecrement() }
            )
        }
        // With hideQuantity, the text and both spacers are dropped, so the left and right icons
        // sit next to each other.
        if (!hideQuantity) {
            // In label mode a plain Modifier gives the spacer no size, so the label gets no
            // padding.
            Spacer(modifier = if (!showLabel) Modifier.width(7.dp) else Modifier)
            // Colour precedence is missing red first, then pink for the label, then black. The
            // label text comes from the lbl_qty resource with quantity as its argument.
            Text(
                text = if (showLabel) stringResource(R.string.lbl_qty, quantity) else quantity.toString(),
                color = if (isMissing) getRed() else if (showLabel) pink else black,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            Spacer(modifier = if (!showLabel) Modifier.width(7.dp) else Modifier)
        }
        // No upper limit is checked here, so any cap on the quantity must come from the caller
        // through plusBtnClickable or onIncrement.
        if (!showLabel && onIncrement != null) {
            Icon(
                painter = painterResource(R.drawable.ic_plus_with_border),
                contentDescription = null,
                tint = getRed(),
                modifier = Modifier
                    .heightIn(min = iconSize)
                    .width(iconSize)
                    .clickable(enabled = plusBtnClickable) { onIncrement() }
            )
        }
    }

}
