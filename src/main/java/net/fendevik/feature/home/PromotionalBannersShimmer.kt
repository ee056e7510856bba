/*
 * Shows a horizontal row of loading placeholders where promotional banners appear. The row uses
 * themed side and top padding and a themed gap between items.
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
import net.fendevik.core.ui.loading.Loading

/**
 * Adds numberOfShimmers Loading items to any lazy list or row, so a count of zero adds nothing.
 */
fun LazyListScope.addShimmerItems(numberOfShimmers: Int) {
    items(numberOfShimmers) {
        Loading()
    }
}

@Composable
fun PromotionalBannersShimmer() {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            start = EvolvTheme.spacing.cat,
            top = EvolvTheme.spacing.frog,
            end = EvolvTheme.spacing.cat,
        ),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog),
    ) {
        // Always eight placeholders, no matter how many banners later load.
        addShimmerItems(8)
    }
}
