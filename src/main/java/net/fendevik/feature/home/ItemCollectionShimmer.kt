/*
 * Builds a loading placeholder for an item collection. It is a lazy column whose first item is the
 * collection name in its loading state, followed by a fixed number of shimmer rows. Each row
 * stacks a dish shimmer, a spacer and a divider. The public composable sets the row count to
 * eight.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Adds one header item plus itemsCount rows, so a count of 8 yields 9 lazy items and a count of 0
 * leaves only the header.
 */
private fun LazyListScope.shimmerListContent(itemsCount: Int) {
    item {
        UiCollectionName(
            isLoading = true,
            isEmpty = false,
            isLoadingError = false,
        )
    }
    items(itemsCount) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = EvolvTheme.spacing.frog),
        ) {
            DishMenuShimmer()
            Spacer(modifier = Modifier.height(EvolvTheme.spacing.bee))
            DividerView()
        }
    }
}
/**
 * Composable function to display an ItemCollection Item Shimmer UI element.
 * @param modifier The modifier to be applied to the ItemCollection Item Shimmer.
 */
@Composable
fun ItemCollectionItemShimmer(modifier: Modifier = Modifier) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.turtle),
    ) {
        shimmerListContent(8)
    }
}
