package net.fendevik.feature.prime

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush

@Composable
internal fun GiftShimmerContent(brush: Brush) {
    // Passes the brush straight to PrimeGiftShimmer and adds no layout of its own.
    PrimeGiftShimmer(brush)
}
