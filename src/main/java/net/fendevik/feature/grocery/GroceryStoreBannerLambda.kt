/*
 * Draws the grocery profile background image at full width inside an AnimatedVisibilityScope, as a
 * scope extension and as a stored lambda that calls it.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage
import net.fendevik.feature.grocery.R

internal object GroceryStoreBannerLambda {
    /** The banner as the lambda instance its ComposableSingletons holder (GroceryStoreBannerComposables) keeps. */
    @JvmField
    val instance: @Composable AnimatedVisibilityScope.() -> Unit = { invoke() }


    /**
     * The AnimatedVisibilityScope receiver only matches the lambda type; the body never uses it.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        FendevikImage(
            imageRes = R.drawable.bg_grocery_profile,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
