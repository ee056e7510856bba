/*
 * Renders one lazy list item that holds Loading, centred in a full-width row.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.loading.Loading

@Composable
fun LazyItemScope.LoadingItemLambda() {
    // The Box spans the full row width, so Center alignment puts Loading in the middle, with the
    // theme's cat spacing as padding on all sides.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(EvolvTheme.spacing.cat),
        contentAlignment = Alignment.Center,
    ) {
        Loading()
    }
}
