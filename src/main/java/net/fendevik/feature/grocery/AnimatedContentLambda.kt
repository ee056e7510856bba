/*
 * Supplies animated-visibility content that draws the grocery categories list header sized to its
 * own width, exposed both as a stored lambda and as the extension that lambda calls.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object AnimatedContentLambda {
    /** The content as the lambda instance its ComposableSingletons holder (CategoriesListHeaderComposables) keeps. */
    @JvmField
    val instance: @Composable AnimatedVisibilityScope.() -> Unit = { Content() }

    @Composable
    fun AnimatedVisibilityScope.Content() {
        GroceryCategoriesListHeader(modifier = Modifier.wrapContentWidth())
    }
}
