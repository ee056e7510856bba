/*
 * Adapts a three-argument span provider into the two-argument span lambda a lazy grid expects, by
 * looking up the item at that index.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridItemSpanLambda(private val itemSpanProvider: (LazyGridItemSpanScope, Int, Any?) -> GridItemSpan, val items: List<Any?>): Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        // index must be within the bounds of items.
        return itemSpanProvider(scope, index, items[index])
    }
}
