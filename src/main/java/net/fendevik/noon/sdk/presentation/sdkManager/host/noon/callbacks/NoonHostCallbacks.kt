/*
 * Declares what the SDK asks of the host app: the selected address, a login, and notices about
 * scrolling, home-page visibility and completed orders.
 */
package net.fendevik.noon.sdk.presentation.sdkManager.host.noon.callbacks

import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostAddress
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostOrder

interface NoonHostCallbacks {
    suspend fun getSelectedAddress(requireAddress: Boolean): NoonHostAddress?

    fun doLogin(forceLogin: Boolean)

    fun onScrolledToTop(isScrolledToTop: Boolean)

    fun trackHomePage(isVisible: Boolean)

    fun onOrderSuccess(order: NoonHostOrder)
}
