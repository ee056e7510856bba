/*
 * Keeps fixed composable lambdas as file-level values so each read yields the same object: one
 * stacks a spacer above the providers info box inside an AnimatedVisibility scope, and two render
 * nothing and are handed out through internal getters.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.fendevik.feature.order.cart.presentation.ui.addHeightSpacer
import net.fendevik.feature.order.checkout.presentation.ui.components.ProvidersInfoBox

/**
 * Content shown inside an AnimatedVisibility: a small spacer followed by the providers info box.
 */
private val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        addHeightSpacer(3, Modifier)
        ProvidersInfoBox()
    }
}

/**
 * Composable lambdas that render nothing.
 */
private val skippableContent: @Composable () -> Unit = {
}

/**
 * A separate object from skippableContent, even though its empty body is the same.
 */
private val emptyContent: @Composable () -> Unit = {
}

/**
 * Returns the stored lambda instead of creating one, so every call gives the identical instance.
 */
internal fun getSkippableContent(): @Composable () -> Unit = skippableContent

internal fun getEmptyContent(): @Composable () -> Unit = emptyContent
