/*
 * Requests the device location for the FENDEVIK tenant only and writes each reported position into
 * the checkout view model's latLngState. invoke suspends until the tenant flow emits once. If the
 * flow completes without emitting, no location is requested.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import android.app.Activity
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel

internal class CheckoutLocationEffect(
    private val localUserSource: LocalUserSource,
    private val locationService: LocationService,
    private val activity: Activity,
    private val checkoutViewModel: CheckoutViewModel
) {
    suspend operator fun invoke() {
        if (localUserSource.tenant.firstOrNull() == Tenant.FENDEVIK) {
            locationService.getCurrentLocation(activity) { lng -> updateLocation(checkoutViewModel, lng) }
        }
    }

    companion object {
        fun updateLocation(
            model: CheckoutViewModel,
            lng: BaseLatLng
        ) {
            // A new BaseLatLng is built from the reported coordinates instead of storing the
            // received object.
            model.latLngState.value = BaseLatLng(lng.latitude, lng.longitude)
        }
    }
}
