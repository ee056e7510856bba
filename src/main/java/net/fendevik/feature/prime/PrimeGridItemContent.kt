/*
 * Renders one lazy-grid cell by looking up the wrapped item at an index and passing its payload to
 * content.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

class PrimeGridItemContent(
    private val items: List<UniqueWrapper>,
    private val content: @Composable (payload: Any?) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must lie within the bounds of items.
        items[index].let {
            content(it.payload)
        }
    }
}
