package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class WalletAndLoyaltyCardsItem(
    private val item: MoreUiState,
) {

    @Composable
    fun LazyItemScope.renderItem() {
        // Card visibility, amounts and loading flags come straight from MoreUiState, so this row
        // holds no state of its own.
        WalletAndLoyaltyCards(
            showWalletCard = item.isShowWalletCard,
            showLoyaltyCard = item.isShowLoyaltyCard,
            walletAmount = item.formattedWalletAmount,
            walletLoading = item.walletLoading,
            loyaltyPoints = item.loyaltyPoints,
            loyaltyLoading = item.loyaltyLoading,
            onWalletClick = {},
            onLoyaltyClick = {},
        )
    }
}
