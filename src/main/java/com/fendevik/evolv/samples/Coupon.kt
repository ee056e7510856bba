package com.fendevik.evolv.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Both texts use headline1, so "15" and "OFF" render at the same size.
 */
@Preview(name = "Coupon Sample")
@Composable
fun CouponPreview() {
    // EvolvTheme must wrap the banner so EvolvTheme.typography resolves inside it.
    EvolvTheme {
        CouponBanner(
            headerText = "15",
            headerTextStyle = EvolvTheme.typography.headline1,
            descriptionText = "OFF",
            descriptionTextStyle = EvolvTheme.typography.headline1,
        )
    }
}
