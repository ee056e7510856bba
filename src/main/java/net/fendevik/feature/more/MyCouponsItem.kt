/*
 * Renders the coupons row, titled by lbl_my_coupons, and a tap passes MoreNavigation.MyCoupons to
 * the constructor's callback.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.feature.more.presentation.data.MoreNavigation

class MyCouponsItem(
    private val onNavigate: (MoreNavigation) -> Unit,
) {

    private fun navigateToMyCoupons(onNavigate: (MoreNavigation) -> Unit) {
        onNavigate(MoreNavigation.MyCoupons)
    }

    @Composable
    fun LazyItemScope.renderItem() {
        // Only title, icon and click are set, so this row keeps MoreSideMenuItem's defaults,
        // unlike LogoutItem.
        MoreSideMenuItem(
            title = stringResource(R.string.lbl_my_coupons),
            icon = R.drawable.ic_coupons,
            onClick = { navigateToMyCoupons(onNavigate) },
        )
    }
}
