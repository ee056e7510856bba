package net.fendevik.feature.order.cart.presentation.ui.components.item

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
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

/**
 * Emits a Spacer [space] dp wide; lets callers write `WidthSpacer(16, Modifier)`.
 */
@Composable
operator fun WidthSpacer.invoke(space: Number, modifier: Modifier = Modifier) {
    addWidthSpacer(space, modifier)
}

/**
 * Emits a Spacer [space] wide; lets callers write `WidthSpacer(4.dp, Modifier)`.
 */
@Composable
operator fun WidthSpacer.invoke(space: Dp, modifier: Modifier = Modifier) {
    Spacer(modifier.width(space))
}

/**
 * Emits a Spacer this many dp wide, as in `7.WidthSpacer(Modifier)`.
 */
@Composable
fun Number.WidthSpacer(modifier: Modifier = Modifier) {
    WidthSpacer.addWidthSpacer(this, modifier)
}

/**
 * Emits a Spacer this many dp wide, as in `2.5f.widthSpacer(Modifier)`.
 */
@Composable
fun Number.widthSpacer(modifier: Modifier = Modifier) {
    WidthSpacer.addWidthSpacer(this, modifier)
}
