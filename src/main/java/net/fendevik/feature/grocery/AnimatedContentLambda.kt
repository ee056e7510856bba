package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object AnimatedContentLambda {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // wrapContentWidth lets the header keep its own width instead of stretching.
        GroceryCategoriesListHeader(modifier = Modifier.wrapContentWidth())
    }
}
