/*
 * Draws one coupon entry inside a lazy list. The coupon is looked up by position, styled with the
 * theme's negative palette and made clickable.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.coupon.Coupon
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Renders one coupon of an indexed list with its name and code, and reports
 * clicks on it through [onCouponClick].
 */
internal class CouponItemContent(
    private val items: List<UICoupon>,
    private val onCouponClick: (UICoupon) -> Unit
) {
    /**
     * Because this is an extension on LazyItemScope, it can only be called inside a lazy list item
     * block.
     */
    @Composable
    fun LazyItemScope.content(index: Int) {
        // index must lie within items, or an IndexOutOfBoundsException is thrown.
        val item = items[index]
        Coupon(
            modifier = Modifier
                .padding(EvolvTheme.spacing.frog)
                .clickable {
                    // The callback gets the item captured at the last composition for this index.
                    onCouponClick(item)
                },
            title = item.name,
            paragraph = stringResource(R.string.code, item.code),
            backgroundColor = EvolvTheme.colors.ref.negative._10,
            contentColor = EvolvTheme.colors.ref.negative._60,
            icon = painterResource(R.drawable.ic_coupon_gift),
            iconColor = EvolvTheme.colors.ref.negative._60,
        )

    }
}
