/*
 * Wraps the partner call button in an animated show and hide that follows the order's
 * isPartnerOrder flag. AnimatedVisibility is called on the stored ColumnScope receiver, and its
 * content block provides the AnimatedVisibilityScope that renderCallButton requires.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails

internal class PartnerCallItem(
    private val orderDetails: UiOrderDetails,
    private val columnScope: ColumnScope,
    private val scope: CoroutineScope,
    private val context: Context
) {
    @Composable
    fun LazyItemScope.renderItem() {
        columnScope.AnimatedVisibility(
            modifier = Modifier.fillMaxWidth(),
            visible = orderDetails.isPartnerOrder
        ) {
            // A fresh PartnerCallButtonContent is built each time this content composes, and apply
            // makes it the receiver so its extension composable resolves.
            PartnerCallButtonContent(
                orderDetails = orderDetails,
                scope = scope,
                context = context
            ).apply {
                renderCallButton()
            }
        }
    }
}
