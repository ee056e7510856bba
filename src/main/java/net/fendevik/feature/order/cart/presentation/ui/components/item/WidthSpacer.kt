package net.fendevik.feature.order.cart.presentation.ui.components.item

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object WidthSpacer {
    /**
     * Emits a Spacer [space] dp wide.
     */
    @Composable
    fun addWidthSpacer(space: Number, modifier: Modifier = Modifier) {
        Spacer(modifier.width(space.toFloat().dp))
    }
}

/**
 * Emits a Spacer [space] dp wide.
 */
@Composable
fun addWidthSpacer(space: Number, modifier: Modifier = Modifier) {
    WidthSpacer.addWidthSpacer(space, modifier)
}
