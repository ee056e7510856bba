/*
 * Draws a loading placeholder: a full-width horizontal row of eight shimmer items, padded and
 * spaced using theme spacing values.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun RoundedAttributesShimmer() {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = EvolvTheme.spacing.cat),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog)
    ) {
        addShimmerItems(8, this)
    }
}

/**
 * Adds count copies of RoundedAttributesShimmerItem to the given lazy list scope; the item index
 * is ignored, so every placeholder looks identical.
 */
private fun addShimmerItems(count: Int, lazyRow: LazyListScope) {
    lazyRow.items(count) {
        with(RoundedAttributesShimmerItem) { renderItem() }
    }
}
