/*
 * Shows the cart's loading state as a full-size lazy list of five shimmer placeholder rows
 * separated by thin dividers. CartItemsLoading builds the list and hands row creation to the
 * addLoadingItems extension.
 */
package net.fendevik.feature.order.cart.presentation.ui.components.item

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun CartItemsLoading(
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        content = {
            addLoadingItems(5)
        }
    )
}

private fun LazyListScope.addLoadingItems(itemCount: Int) {
    // Each index draws one shimmer row. With itemCount 5, indices 0 to 3 get a divider and index 4
    // does not, so four dividers appear. A count of zero emits no rows.
    items(itemCount) { index ->
        CartItemShimmer()

        // No divider after the last placeholder
        if (index < itemCount - 1) {
            HorizontalDivider(
                thickness = 0.5.dp,
                color = EvolvTheme.colors.border.default,
            )
        }
    }
}
