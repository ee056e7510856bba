package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.feature.order.checkout.presentation.model.UiAddressState
import timber.log.Timber

/**
 * Coroutine that updates the address state from the cached home location for the NOON tenant.
 */
internal class UpdateAddressCoroutine(
    private val viewModel: CheckoutViewModel
) {
    /**
     * Reflects the cached home location into [addressMutableFlow] whenever tenant is NOON,
     * keeping the address state in sync with the most recent local cache.
     */
    suspend fun run() {
        // firstOrNull reads only the current tenant; a flow that ends empty gives null, which
        // counts as not NOON.
        val isTenantNoon =
            viewModel.localUserSource.tenant.firstOrNull() == Tenant.NOON
        if (!isTenantNoon) return

        // A null or missing cached location leaves the address state unchanged.
        viewModel.localUserSource.userHomeLocation.firstOrNull()?.let { cachedUserLocation ->
            Timber.tag(viewModel.logTag)
                .v(
                    "updateAddress called with NOON tenant cachedUserLocation latitude: " +
                            "${cachedUserLocation.latitude}, longitude: " +
                            "${cachedUserLocation.longitude}, addressDetails: " +
                            "${cachedUserLocation.addressDetails}, addressTitle: " +
                            "${cachedUserLocation.addressTitle}, addressId: " +
                            "${cachedUserLocation.addressId}"
                )

            // The state is replaced outright. Null title or details become empty strings, and
            // hasTitle is true only when the title has non-blank text.
            viewModel.addressMutableFlow.update {
                UiAddressState(
                    latLng = BaseLatLng(
                        latitude = cachedUserLocation.latitude,
                        longitude = cachedUserLocation.longitude
                    ),
                    fullAddressDetails = cachedUserLocation.addressDetails ?: "",
                    title = cachedUserLocation.addressTitle ?: "",
                    hasTitle =
                        !cachedUserLocation.addressTitle.isNullOrBlank(),
                    isCurrentAddress = false,
                    addressId = cachedUserLocation.addressId ?: "",
                )
            }
        }
    }
}
