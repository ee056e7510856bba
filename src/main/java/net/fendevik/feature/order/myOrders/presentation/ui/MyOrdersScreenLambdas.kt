/*
 * Composable lambdas used as lazy list items: one inserts a vertical gap, the other shows the
 * empty-orders screen.
 */
package net.fendevik.feature.order.myOrders.presentation.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.order.myOrders.presentation.ui.composables.MyOrdersEmptyScreen

/**
 * Spacer has no size of its own, so its height is just the top padding.
 */
val spacerLambda: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(Modifier.padding(top = EvolvTheme.spacing.cat),)
}

/**
 * The LazyItemScope receiver is unused here.
 */
val emptyScreenLambda: @Composable (LazyItemScope.() -> Unit) = {
    MyOrdersEmptyScreen()
}
