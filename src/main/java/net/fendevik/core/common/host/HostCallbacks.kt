/*
 * Contract for a host: take a login token, trigger login, supply a selected address in a
 * suspending call, and receive scroll, home-visibility and order-success notifications.
 */
package net.fendevik.core.common.host

import net.fendevik.core.common.host.model.HostAddress
import net.fendevik.core.common.host.model.HostOrder

interface HostCallbacks {

    fun userLoggedIn(token: String)

    suspend fun getSelectedAddress(requireAddress : Boolean): HostAddress

    fun doLogin(forceLogin: Boolean)

    fun onScrolledToTop(isScrolledToTop: Boolean)

    fun onOrderSuccess(order: HostOrder)

    fun trackHomePage(isVisible: Boolean)

}
