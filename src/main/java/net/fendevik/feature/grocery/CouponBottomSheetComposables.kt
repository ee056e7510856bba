/*
 * Renders a coupon's details in a bottom sheet and supplies the pieces its content uses.
 * CouponBottomSheet shows the sheet only while isVisible is true and hands its arguments and the
 * clipboard manager to the sheet content. getCouponSuffix turns a coupon type into a localized
 * label, and CouponContentRow draws one label and value line followed by a divider.
 */
package net.fendevik.feature.grocery

import net.fendevik.feature.menu.RestaurantCouponType
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.PaddingValues

import com.fendevik.evolv.components.divider.HorizontalDivider
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

/**
 * onDismiss defaults to null and goes straight to the sheet's dismiss request. The other
 * parameters are forwarded unchanged, except that discountText becomes storeName and couponType
 * becomes discount.
 */
@Composable
fun CouponBottomSheet(
    onDismiss: (() -> Unit)? = null,
    couponCode: String,
    maxSavings: String,
    discountText: String,
    validTill: String,
    isVisible: Boolean,
    remainingUses: Int,
    couponType: RestaurantCouponType,     // ✅ ProductsDiscount, Cashback, DeliveryDiscount
) {
    // Read from the composition here and passed into the content object as a constructor argument.
    val clipboardManager = LocalClipboardManager.current

    // When isVisible is false nothing is emitted, so the caller hides the sheet by removing it
    // from composition entirely.
    if (isVisible) {
        // Opens fully expanded and closes on back press. Bottom padding is zero so content reaches
        // the sheet's lower edge, while the sides use cat spacing and the top uses ant spacing.
        FendevikBottomSheet(
            onDismissRequest = onDismiss,
            shouldDismissOnBackPress = true,
            skipPartiallyExpanded = true,
            contentPadding = PaddingValues(
                start = EvolvTheme.spacing.cat,
                end = EvolvTheme.spacing.cat,
                top = EvolvTheme.spacing.ant,
                bottom = 0.dp
            ),
            containerColor = EvolvTheme.colors.bg.primary.default,
            verticalArrangement = Arrangement.Center
        ) {
            // The sheet's content class, not a recursive call: it adds the coupon type's suffix
            // to the discount text itself.
            with(
                CouponBottomSheet(
                    storeName = discountText,
                    discount = couponType,
                    maxSavings = maxSavings,
                    validTill = validTill,
                    remainingUses = remainingUses,
                    couponCode = couponCode,
                    clipboardManager = clipboardManager
                )
            ) { CouponBottomSheetContent() }
        }
    }
}

/**
 * Helper function to get coupon suffix based on type
 */
@Composable
fun getCouponSuffix(couponType: RestaurantCouponType): String = when (couponType) {
    // Each known type maps to its own string resource; any other type falls through to the empty
    // string, so appending the suffix adds nothing.
    RestaurantCouponType.ProductsDiscount -> stringResource(net.fendevik.feature.grocery.R.string.lbl_products_discount)
    RestaurantCouponType.DeliveryDiscount -> stringResource(net.fendevik.feature.grocery.R.string.lbl_delivery_discount)
    RestaurantCouponType.Cashback -> stringResource(net.fendevik.feature.grocery.R.string.lbl_cashback)
    else -> ""
}

@Composable
fun CouponContentRow(
    label: String,
    value: String,
) {
    // SpaceBetween pushes label and value to opposite ends of the full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = EvolvTheme.spacing.turtle,
                vertical = EvolvTheme.spacing.frog
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            color = Color.Gray,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Text(
            text = value,
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
    // Emitted after the Row, not inside it, so the caller's layout places it, beneath the row when
    // used in a column.
    HorizontalDivider(thickness = 1.dp)
}
