/*
 * Draws a shimmering placeholder box for a promotional banner slot, clipped to the theme's mars
 * shape. The index is not used, so every slot renders the same. Shimmer is applied after clipping,
 * so the effect stays within the clipped shape.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.shimmer.shimmer

object PromotionalBannersShimmerItem {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(EvolvTheme.shapes.mars)
                .size(
                    width = 96.dp,
                    height = 128.dp
                )
                .shimmer()
        )
    }
}
