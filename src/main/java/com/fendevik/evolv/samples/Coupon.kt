package com.fendevik.evolv.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.fendevik.evolv.components.coupon.Coupon
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * "15" is the coupon's title and "OFF" its paragraph, each in the coupon's own text style.
 */
@Preview(name = "Coupon Sample")
@Composable
fun CouponPreview() {
    // EvolvTheme must wrap the coupon so EvolvTheme.typography resolves inside it.
    EvolvTheme {
        Coupon(
            title = "15",
            paragraph = "OFF",
        )
    }
}
