/*
 * Stores a list state, padding, arrangement and item builder, and draws a LazyColumn from them
 * that fills the Box it is called in.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class PullToRefreshLazyColumnContent(
    private val listState: LazyListState,
    private val contentPadding: PaddingValues,
    private val verticalArrangement: Arrangement.HorizontalOrVertical,
    private val content: LazyListScope.() -> Unit
) {
    @Composable
    fun BoxScope.content() {
        // Passing the caller's listState lets other code that holds it read or move this same
        // list; the content lambda is handed through unchanged, so the caller declares every item.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = contentPadding,
            verticalArrangement = verticalArrangement,
            content = content
        )
    }
}
