/*
 * Renders the wallet row from a MoreState, with the formatted balance as its subtitle.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class WalletItem(
    private val item: MoreState,
) {

    @Composable
    fun LazyItemScope.renderItem() {
        // The row shows its loading state whenever walletLoading is true.
        MoreSideMenuItem(
            title = stringResource(R.string.wallet),
            icon = R.drawable.ic_wallet,
            subtitle = item.formattedWalletAmount,
            isLoading = item.walletLoading,
            onClick = {},
        )
    }
}
