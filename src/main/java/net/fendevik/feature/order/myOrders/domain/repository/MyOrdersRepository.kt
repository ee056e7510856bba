package net.fendevik.feature.order.myOrders.domain.repository

/**
 * Declares no members; the active-orders count is reached through MyOrdersRepositoryImpl.
 */
interface MyOrdersRepository
