/*
 * Draws the coupon row of the More side menu by handing a gradient background, title, icon and
 * thin border to MoreSideMenuItem.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.fendevik.core.ui.theme.FendevikGradient

object CouponItem {

    /**
     * As a member extension, it needs both CouponItem and a LazyItemScope as receivers, for
     * example with(CouponItem) inside an item block.
     */
    @Composable
    fun LazyItemScope.CouponItemContent() {
        MoreSideMenuItem(
            modifier = Modifier.background(FendevikGradient.menuItem),
            title = stringResource(R.string._1m_code),
            icon = R.drawable.ic_1mil_coupon,
            subtitleColor = baseColor,
            borderWidth = 1.dp,
            onClick = ::onCouponItemClick,
        )
    }


    private fun onCouponItemClick() = Unit
}
