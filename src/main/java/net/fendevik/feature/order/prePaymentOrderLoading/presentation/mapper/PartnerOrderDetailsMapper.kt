package net.fendevik.feature.order.prePaymentOrderLoading.presentation.mapper

import net.fendevik.feature.order.prePaymentOrderLoading.domain.model.DomainPartnerOrderDetails
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.model.UiPartnerOrderDetails

// Field for field, as UiPartnerOrderDetails mirrors the domain model.
fun DomainPartnerOrderDetails.toUi(): UiPartnerOrderDetails = UiPartnerOrderDetails(
    etaToDestination = etaToDestination,
    isPaid = isPaid,
    orderCreatedDateTime = orderCreatedDateTime,
    orderCreatedDateTimeStringified = orderCreatedDateTimeStringified,
    orderId = orderId,
    orderPendingTime = orderPendingTime,
    orderStatus = orderStatus,
    restaurantId = restaurantId,
    restaurantName = restaurantName,
)
