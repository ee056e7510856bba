package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacer item of the Prime screen's lazy list, 46dp high.
 */
private object SpacerItemContent {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            // The scope adds no modifier; only the fixed 46dp height sizes this spacer.
            Spacer(Modifier.height(46.dp))
        }
    }
}
