/*
 * Lays out the wallet and loyalty cards side by side in one padded row. Each card's width depends
 * on whether the other card is enabled. Each card also receives its visibility, loading flag,
 * value and click callback.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Container row for the wallet and loyalty cards on the More screen.
 *
 * Each card shares the row equally with the other card when that one is enabled,
 * otherwise it takes half of the row width.
 */
@Composable
fun WalletAndLoyalty(
    isWalletEnabled: Boolean,
    isLoyaltyEnabled: Boolean,
    formattedWalletAmount: String,
    showWalletFlags: Boolean,
    loyaltyPoints: Int,
    showLoyaltyFlags: Boolean,
    walletClicked: () -> Unit,
    loyaltyClicked: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = EvolvTheme.spacing.rabbit,
            )
            .then(
                if (isLoyaltyEnabled) {
                    // Caps the row's height at its tallest card's maximum intrinsic height; this
                    // is applied only when loyalty is enabled.
                    Modifier.height(IntrinsicSize.Max)
                } else {
                    Modifier
                },
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        WalletCard(
            modifier = if (isLoyaltyEnabled) {
                // When both flags are true, each card gets weight 1f, so each takes an equal share
                // of the width left after the 8dp gap.
                Modifier.weight(1f)
            } else {
                Modifier.fillMaxWidth(0.5f)
            },
            visible = isWalletEnabled,
            formattedWalletAmount = formattedWalletAmount,
            loading = showWalletFlags,
            onClick = walletClicked,
        )

        LoyaltyCard(
            modifier = if (isWalletEnabled) {
                Modifier.weight(1f)
            } else {
                Modifier.fillMaxWidth(0.5f)
            },
            isVisible = isLoyaltyEnabled,
            points = loyaltyPoints,
            isLoading = showLoyaltyFlags,
            onClick = loyaltyClicked,
        )
    }
}
