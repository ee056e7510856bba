/*
 * Shows a coupon's details in a bottom sheet and provides the row and label helpers used to build
 * that kind of content. CouponBottomSheet composes nothing unless isVisible is true. When it is
 * shown, it passes the coupon fields and the clipboard manager to CouponBottomSheetContent and
 * applies the result to the sheet's content scope. CouponContentRow lays out one label and value
 * pair followed by a divider. getCouponSuffix turns a coupon type into a localized label, or an
 * empty string.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendevik.evolv.components.divider.HorizontalDivider
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

@Composable
internal fun CouponBottomSheet(
    onDismiss: (() -> Unit)? = null,
    couponCode: String,
    maxSavings: String,
    discountText: String,
    validTill: String,
    isVisible: Boolean,
    remainingUses: Int,
    couponType: RestaurantCouponType,
) {
    // The clipboard manager is read from the composition local here, outside the visibility check,
    // and handed down to the content as a parameter.
    val clipboardManager = LocalClipboardManager.current
    // When isVisible turns false, the whole sheet leaves composition, so visibility is driven by
    // the caller's flag as well as by onDismiss.
    if (isVisible) {
        val ant = EvolvTheme.spacing.ant
        val cat = EvolvTheme.spacing.cat
        // Back press dismisses the sheet, and it opens straight to full expansion. Padding is ant
        // on top and cat on both sides, with no bottom padding.
        FendevikBottomSheet(
            containerColor = EvolvTheme.colors.bg.primary.default,
            onDismissRequest = onDismiss,
            shouldDismissOnBackPress = true,
            skipPartiallyExpanded = true,
            contentPadding = PaddingValues(
                top = ant,
                start = cat,
                end = cat
            ),
            verticalArrangement = Arrangement.Center
        ) {
            // couponType is passed as discountType. The value returned by this call is invoked
            // with this, the sheet's content receiver.
            CouponBottomSheetContent(
                discountValue = discountText,
                discountType = couponType,
                maxSavings = maxSavings,
                validTill = validTill,
                remainingUses = remainingUses,
                couponCode = couponCode,
                clipboardManager = clipboardManager
            )(this)
        }
    }
}

@Composable
internal fun CouponContentRow(
    label: String,
    value: String
) {
    val turtle = EvolvTheme.spacing.turtle
    val frog =
        EvolvTheme.spacing.frog
    // SpaceBetween across the full width keeps the label at the start and the value at the end.
    // The row is padded by turtle horizontally and frog vertically.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = turtle,
                top = frog,
                end = turtle,
                bottom = frog
            )
    ) {
        // Label
        Text(
            text = label,
            color = Color.Gray,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )

        // Value
        Text(
            text = value,
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
    // The divider is emitted as a sibling of the Row, not inside it, so it follows each row in
    // whatever layout the caller places rows in.
    HorizontalDivider(thickness = 1.dp)
}

// Label shown after the coupon for its type; empty for any other type.
@Composable
internal fun getCouponSuffix(couponType: RestaurantCouponType?): String {
    // The label is chosen by the enum constant's position, so reordering RestaurantCouponType constants
    // changes which label each type gets.
    return when (couponType?.ordinal) {
        // A null couponType gives a null ordinal and falls through to the empty string. For
        // example, ordinal 1 yields the cashback label.
        0 -> stringResource(R.string.lbl_products_discount)
        1 -> stringResource(R.string.lbl_cashback)
        2 -> stringResource(R.string.lbl_delivery_discount)
        else -> ""
    }
}
