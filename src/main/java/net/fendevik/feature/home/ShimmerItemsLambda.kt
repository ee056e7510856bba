/*
 * Draws a shimmering placeholder card, 190 dp tall, as a lazy-list item.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.shimmer.shimmer

@Composable
private fun LazyItemScope.ShimmerItemsLambda()  {
    // Order matters here: padding comes before clip, so the themed shape clips only the inset area
    // and the shimmer draws inside that shape, leaving the horizontal padding uncovered.
    Box(
        modifier = Modifier
            .height(190.dp)
            .padding(horizontal = EvolvTheme.spacing.cat)
            .clip(EvolvTheme.shapes.jupiter)
            .fillMaxWidth()
            .shimmer()
    )
}
