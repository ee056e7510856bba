/*
 * Draws the status header for one order-details list entry, choosing the content by order kind. A
 * partner order that is not yet received and whose status is not "D" gets a rounded, bordered card
 * with a centred message naming the partner; any other partner order draws nothing. A non-partner
 * order draws StatusHeader only when the view model accepts the status code and reports the order
 * as delivered. The pickup and final flags are read from the order-details and config states
 * during composition, so changes to those states recompose the header.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.cache.data.local.data.config.FendevikConfig
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.white
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.ui.components.StatusHeader
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState

/**
 * The index and items fields give this entry's position in the list; only the size of items is
 * used.
 */
class OrderStatusHeaderItem(
    private val details: UiOrderDetails,
    private val viewModel: OrderDetailsViewModel,
    private val index: Int,
    private val items: List<*>,
    private val orderDetailsState: State<OrderDetailsState>,
    private val configState: State<FendevikConfig?>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Partner orders never reach StatusHeader, whatever their status.
        if (details.isPartnerOrder) {
            if (!details.partnerOrderReceived && details.orderStatus != "D") {
                // The border and clip use the same 16 dp corner shape. Clipping before background
                // keeps the fill inside the rounded corners.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .border(0.5.dp, white, RoundedCornerShape(16.dp))
                        .clip(RoundedCornerShape(16.dp))
                        .background(EvolvTheme.colors.surface.secondary.default),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The partner name is substituted into the track_unavailable string as its
                    // format argument.
                    Text(
                        text = stringResource(
                            R.string.track_unavailable,
                            details.partnerContactInfo.partnerName
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.Center)
                            .padding(horizontal = 24.dp, vertical = 16.dp),
                        color = EvolvTheme.colors.content.secondary.default,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Center
                    )
                }
            }
        } else with(itemScope) {
            // currentStage is the last index of items. For example, with 4 items and this entry at
            // index 2, stageIndex is 2 and currentStage is 3; an empty list gives -1. isPickup and
            // isFinal are false when their state value is null.
            if (
                OrderDetailsViewModel.isValidCode(details.orderStatus) &&
                viewModel.isDelivered()
            ) StatusHeader(
                stageIndex = index,
                currentStage = items.size - 1,
                isPickup = orderDetailsState.value.orderDetails?.isLeap == true,
                isFinal = configState.value?.leap == true
            )
        }
    }
}
