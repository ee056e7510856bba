/*
 * Holds the immutable state of the my-orders screen: reorder progress and error, login status,
 * search settings, a pending navigation target and the tenant.
 */
package net.fendevik.feature.order.myOrders.presentation.ui.manipulator

import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.order.myOrders.presentation.ui.manipulator.navigation.MyOrdersNavigationHandler

/**
 * isLoggedIn is nullable, so it has a third value besides true and false.
 */
data class MyOrdersState(
    val reorderLoading: Boolean,
    val reorderError: FendevikError?,
    val isLoggedIn: Boolean?,
    val searchQuery: String,
    val isSearchEnabled: Boolean,
    val isReorderEnabled: Boolean,
    val navigation: MyOrdersNavigationHandler?,
    val tenant: Tenant
)
