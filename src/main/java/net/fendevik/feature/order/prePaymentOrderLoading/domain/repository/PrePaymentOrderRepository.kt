package net.fendevik.feature.order.prePaymentOrderLoading.domain.repository

/**
 * Declares no members, so order details are reachable only through the implementation type.
 */
interface PrePaymentOrderRepository
