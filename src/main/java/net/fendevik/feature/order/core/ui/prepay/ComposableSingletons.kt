/*
 * Holds one shared, empty composable lambda that emits no UI when invoked.
 */
package net.fendevik.feature.order.core.ui.prepay

import androidx.compose.runtime.Composable

object ComposableSingletons {
    val bottomSheetLambda = @Composable {}

}
