/*
 * Renders the header of an order in a lazy list: a centered order-number line that can be tapped,
 * then one row with the restaurant name and the order's creation time. Tapping the number puts the
 * bare order id on the clipboard and shows a toast. The date text comes from the view model's
 * formatAmount call.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import net.fendevik.core.ui.extensions.toast
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.getPurple
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel

/**
 * Holds what renderItem reads. Because renderItem is an extension on LazyItemScope, it can only be
 * called from inside a lazy list item.
 */
internal class OrderDetailsHeaderItem(
    val orderDetails: UiOrderDetails,
    val clipboardManager: ClipboardManager,
    val context: Context,
    val viewModel: OrderDetailsViewModel
) {

    @Composable
    fun LazyItemScope.renderItem() {
        // The order_hash resource is filled with the id as text, so what is shown is the templated
        // string, while the clipboard gets only the id.
        val orderHash = stringResource(R.string.order_hash, orderDetails.orderId.toString())
        Text(
            text = orderHash,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    copyOrderNumber(
                        clipboardManager, orderDetails, context
                    )
                },
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Name and date are two separate Text nodes. The trailing " -" here and the leading
            // space on the date join them as "Name - date".
            val restaurantTitle =  "${orderDetails.restaurantName} -"
            Text(
                text = restaurantTitle,
                color = getPurple(),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center
            )
            // The order's creation date-time goes through the view model's formatAmount, and the
            // result is shown as is.
            val date = viewModel.formatAmount(orderDetails.orderCreatedDateTime)
            Text(
                text = " $date",
                color = getPurple(),
                fontSize = 12.sp,
                fontWeight = FontWeight.W400,
                textAlign = TextAlign.Center
            )
        }
    }
    
    /**
     * copyOrderNumber takes its clipboard, order and context as arguments rather than reading the
     * instance fields.
     */
    companion object {

        /********************************************************************************************
         * Order Hash
         *******************************************************************************************/
        private fun copyOrderNumber(
            clipboardManager: ClipboardManager, orderDetails: UiOrderDetails, context: Context
        ) {
            // The clipboard gets orderId.toString(), with none of the order_hash wording around
            // it.
            clipboardManager.setText(AnnotatedString(orderDetails.orderId.toString()))
            // The toast uses context.getString because this runs in a click callback, outside
            // composition, where stringResource cannot be called.
            context.toast(context.getString(R.string.lbl_copied_to_clipboard))
        }

    }
}
