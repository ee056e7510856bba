/*
 * Draws the wallet and loyalty cards from one MoreState snapshot, passing each card's visibility,
 * value and loading flag.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class WalletAndLoyaltyCardsItem(
    private val item: MoreState,
) {

    @Composable
    fun LazyItemScope.renderItem() {
        // Each card reads its own enabled and loading flags, so one card can be loading while the
        // other shows its value.
        WalletAndLoyalty(
            isWalletEnabled = item.isShowWalletCard,
            isLoyaltyEnabled = item.isShowLoyaltyCard,
            formattedWalletAmount = item.formattedWalletAmount,
            showWalletFlags = item.walletLoading,
            loyaltyPoints = item.loyaltyPoints,
            showLoyaltyFlags = item.loyaltyLoading,
            walletClicked = {},
            loyaltyClicked = {},
        )
    }
}
