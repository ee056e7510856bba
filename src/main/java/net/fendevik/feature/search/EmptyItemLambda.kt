/*
 * Renders NoResultsFondView as one item of a lazy list.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.EmptyItemLambda() {
    NoResultsFondView()
}
