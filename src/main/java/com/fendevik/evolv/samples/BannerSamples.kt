package com.fendevik.evolv.samples

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.R
import com.fendevik.evolv.components.banner.Banner
import com.fendevik.evolv.components.banner.BannerProperties

/**
 * A banner of every type, then a large one with no icon, paragraph or action.
 */
@Composable
fun BannerSamples() {
    SampleColumn {
        BannerProperties.Type.entries.forEach { type ->
            Banner(
                headline = "$type banner",
                painter = painterResource(R.drawable.ic_info_filled),
                type = type,
                paragraph = "Your order is on its way.",
                action = "Track",
            )
        }
        Banner(headline = "Headline only", size = BannerProperties.Size.Large)
    }
}
