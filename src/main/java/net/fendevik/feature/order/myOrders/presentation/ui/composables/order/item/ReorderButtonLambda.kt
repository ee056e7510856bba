/*
 * Holds one composable lambda, run with a row receiver, that shows the localized reorder text in
 * the theme's default accent content color and small regular paragraph style.
 */
package net.fendevik.feature.order.myOrders.presentation.ui.composables.order.item

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.feature.order.R

/**
 * The lambda is stored as a single value of this object, so each caller gets the same instance.
 */
internal object ReorderButtonLambda {
  // Content of the reorder button in an order item.
  val reorderButtonLabel: @Composable RowScope.() -> Unit = {
    val text = stringResource(R.string.my_orders_reorder_button)
    Text(
        text = text,
        color = EvolvTheme.colors.content.accent.default,
        style = EvolvTheme.typography.paragraph.small.regular,
    )
  }
}
