package net.fendevik.feature.order.orderDetails.domain.repository

/**
 * Declares no members, so it serves only as a type.
 */
interface OrderDetailsRepository
