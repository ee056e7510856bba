/*
 * Collects the coupon component's fixed sizes and its theme-based text styles, padding and cutout
 * spacing in one object; the Dp values are constants, while the composable getters read EvolvTheme
 * and so can only be called during composition.
 */
package com.fendevik.evolv.components.coupon

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

internal object CouponProperties {

    internal val shape: Dp = 0.dp

    internal val height: Dp = 72.dp

    /**
     * Width is kept between 165 dp and 200 dp.
     */
    internal val minWidth: Dp = 165.dp

    internal val maxWidth: Dp = 200.dp

    internal val imageSize: Dp = 48.dp

    @Composable
    fun getTitleTextStyle(): TextStyle = EvolvTheme.typography.label.xSmall

    @Composable
    fun getParagraphTextStyle(): TextStyle = EvolvTheme.typography.paragraph.xSmall.regular

    @Composable
    fun getContentPadding(): PaddingValues = PaddingValues(
        horizontal = EvolvTheme.spacing.koala, vertical = EvolvTheme.spacing.frog
    )

    @Composable
    fun getCutoutSpacing(): Dp = EvolvTheme.spacing.butterfly
}
