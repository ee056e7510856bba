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
private class CouponItemContent(
    private val items: List<UICoupon>,
    private val onCouponClick: (UICoupon) -> Unit
) {
    /**
     * index must lie within items. The click lambda captures the coupon at that index when this
     * entry is composed.
     */
    @Composable
    fun LazyItemScope.content(index: Int) {
        val item = items[index]
        Coupon(
            modifier = Modifier
                .padding(EvolvTheme.spacing.frog)
                .clickable {
                    onCouponClick(item)
                },
            title = item.name,
            description = stringResource(R.string.code, item.code),
            discountColor = EvolvTheme.colors.ref.negative._10,
            titleColor = EvolvTheme.colors.ref.negative._60,
            ctaIcon = painterResource(R.drawable.ic_coupon_gift),
            ctaIconColor = EvolvTheme.colors.ref.negative._60,
        )

    }
}
