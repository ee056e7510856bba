/*
 * Draws one full-width shimmer placeholder as a lazy-list item.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import net.fendevik.core.ui.sharedcomponent.shimmer.shimmer

@Composable
private fun LazyItemScope.ShimmerItemLambda()  {
    // Height follows width at 17:10; 17 / 10f is float division, giving 1.7, not 1.
    Box(modifier = Modifier.fillMaxWidth().aspectRatio( 17 / 10f).shimmer())
}
