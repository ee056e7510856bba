/*
 * Keeps one empty Box content lambda in a singleton, so every use shares the same instance.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object SelectedVerticalTabShapeLambda {

    // Empty content passed to SelectedVerticalTabShape.
    val content: @Composable BoxScope.() -> Unit = {}
}
