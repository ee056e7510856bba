/*
 * Most calls pass straight through to the host callbacks. userLoggedIn ignores its token. Orders
 * are rebuilt as host orders by copying only id and details. getSelectedAddress is the one method
 * with its own logic: it waits for the host's address, stores it locally as the user's home
 * location, and returns it in the app's address model.
 */
package net.fendevik.noon.sdk

import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.host.HostCallbacks
import net.fendevik.core.common.host.model.HostAddress
import net.fendevik.core.common.host.model.HostOrder
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.callbacks.NoonHostCallbacks
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.NoonHostOrder
import timber.log.Timber

/**
 * Bridges the app's HostCallbacks to NoonHostCallbacks, converting HostOrder
 * into NoonHostOrder and saving the address selected by the host.
 */
class NoonHostCallbackBridge(
    private val localUserSource: LocalUserSource,
    private val noonCallbacks: NoonHostCallbacks,
) : HostCallbacks {
    override fun onScrolledToTop(isAtTop: Boolean) = noonCallbacks.onScrolledToTop(isAtTop)
    override fun doLogin(isLogin: Boolean) = noonCallbacks.doLogin(isLogin)
    override fun userLoggedIn(token: String) { /* No-op */ }
    /**
     * Throws IllegalStateException when the host gives no address, and nothing is saved in that
     * case. The save happens before the return, so the local home location is already updated when
     * the caller gets the address.
     */
    override suspend fun getSelectedAddress(requireAddress: Boolean): HostAddress {
        Timber.tag("NoonHostCallback").v("getSelectedAddress requireAddress: $requireAddress")
        // The host may answer with no address; HostCallbacks promises one, so that is a failure.
        val result = checkNotNull(noonCallbacks.getSelectedAddress(requireAddress)) {
            "The host returned no address"
        }
        Timber.tag("NoonHostCallback").v(
            "Host response: address:latitude: ${result.latitude}, longitude: ${result.longitude}, addressTitle: ${result.addressData?.addressTitle}, streetAddress: ${result.addressData?.streetAddress}, area: ${result.addressData?.area}"
        )

        // The saved location and the returned HostAddress are built from the same title and
        // details, so both always describe the same place.
        val userLocation = result.toUserLocation()
        Timber.tag("NoonHostCallback").v(
            "Mapped UserLocation:latitude: ${userLocation.latitude}, longitude: ${userLocation.longitude}, addressDetails: ${userLocation.addressDetails}, addressTitle: ${userLocation.addressTitle}, addressId: ${userLocation.addressId}"
        )

        localUserSource.saveUserHomeLocation(userLocation)

        return result.toHostAddress()
    }
    override fun onOrderSuccess(order: HostOrder) = noonCallbacks.onOrderSuccess(
        NoonHostOrder(id = order.id, details = order.details)
    )
    override fun trackHomePage(isOnHomePage: Boolean) = noonCallbacks.trackHomePage(isOnHomePage)
}
