package net.fendevik.feature.order.cart.presentation.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object HeightSpacer {
    /**
     * Emits a Spacer [dimension] tall.
     */
    @Composable
    fun addHeightSpacer(dimension: Dp, modifier: Modifier = Modifier) {
        Spacer(modifier.height(dimension))
    }
}

/**
 * Emits a Spacer [space] dp tall.
 */
@Composable
fun addHeightSpacer(space: Number, modifier: Modifier = Modifier) {
    HeightSpacer.addHeightSpacer(space.toFloat().dp, modifier)
}

/**
 * Emits a Spacer [space] dp tall; lets callers write `HeightSpacer(12, Modifier)`.
 */
@Composable
operator fun HeightSpacer.invoke(space: Number, modifier: Modifier = Modifier) {
    addHeightSpacer(space, modifier)
}
