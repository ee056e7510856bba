/*
 * Bundles one order's ids, currency, item lines and invoice figures into a serializable value; the
 * missing-item detail and the offer may be null.
 */
package net.fendevik.feature.order.orderDetails.presentation.model

import kotlinx.serialization.Serializable
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummaryOffer
import net.fendevik.feature.order.checkout.presentation.model.UiInvoiceBeforeDiscount

/**
 * kotlinx.serialization needs every nested Ui type here to be serializable too.
 */
@Serializable
data class UiMissingItemsOrderDetail(
    val branchId: Int,
    val orderId: Int,
    val driverId: Int,
    val currency: String,
    val menuItemDetail: List<UiMenuItemDetail>,
    val comboList: List<UiComboItem>,
    val missingItemDetail: UiMissingItemDetail?,
    val thirdPartyOrderDetails: List<UiThirdPartyOrderDetails>,
    val invoiceBeforeDiscount: UiInvoiceBeforeDiscount,
    val offerInvoice: UiCartSummaryOffer?
)
