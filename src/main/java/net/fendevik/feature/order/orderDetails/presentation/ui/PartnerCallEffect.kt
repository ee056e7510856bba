/*
 * Dials the partner phone number stored in the given order details when invoked, passing the
 * context through to dialPhone.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import net.fendevik.feature.order.orderDetails.presentation.core.utils.dialPhone
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderDetails

internal class PartnerCallEffect(
    private val context: Context,
    private val details: UiOrderDetails,
) {
    suspend operator fun invoke() {
        dialPhone(context, details.partnerContactInfo.partnerPhone)
    }
}
