/*
 * Lets a number emit a vertical spacer, as in 12.addHeightSpacer(); JvmName names the Java class
 * that holds it.
 */
@file:JvmName("HeightSpacerExtensionsKt")

package net.fendevik.feature.order.cart.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Emits a Spacer this many dp tall.
 */
@Composable
fun Number.addHeightSpacer(modifier: Modifier = Modifier) {
    HeightSpacer.addHeightSpacer(toFloat().dp, modifier)
}
