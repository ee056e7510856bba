/*
 * A reusable composable lambda, run as an AnimatedVisibilityScope extension, that draws the store
 * info header with theme spacing and the primary surface colour.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Background comes after padding in the chain, so it fills only the area inside the padding.
 * wrapContentWidth lets the header take its content's width.
 */
val storeInfoHeaderAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    StoreInfoHeaderContent(modifier = Modifier.wrapContentWidth().padding(horizontal = EvolvTheme.spacing.cat, vertical = EvolvTheme.spacing.cat)
        .background(EvolvTheme.colors.surface.primary.default))
}
