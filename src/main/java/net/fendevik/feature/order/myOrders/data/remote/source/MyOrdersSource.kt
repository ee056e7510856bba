package net.fendevik.feature.order.myOrders.data.remote.source

/**
 * Declares no members; callers cast it to RemoteMyOrdersSource.
 */
interface MyOrdersSource
