package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class WalletItem(
    private val item: MoreUiState,
) {

    @Composable
    fun LazyItemScope.renderItem() {
        // The row shows the formatted wallet amount, and walletLoading is passed through as its
        // loading flag.
        MoreSideMenuItem(
            title = stringResource(R.string.wallet),
            startIconId = R.drawable.ic_wallet,
            valueText = item.formattedWalletAmount,
            isLoadingValue = item.walletLoading,
            onItemClick = {},
        )
    }
}
