/*
 * Implements the manager by forwarding each call to the injected LocationRepository without
 * caching or changing the results, so threading and error behaviour come from the repository. Some
 * names change on the way: latitude and longitude become userLatitude and userLongitude,
 * getAddresses maps to getUserAddresses, and getFendevikConfig maps to getConfig.
 */
package net.fendevik.core.location.domain.manager

import kotlinx.coroutines.flow.Flow
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.domain.model.DomainUserAddress
import net.fendevik.core.location.domain.repository.LocationRepository

class LocationRepositoryManagerImpl(
    private val locationRepository: LocationRepository
) : LocationRepositoryManager {

    /**
     * The repository's flow is returned as it is, so its upstream work already runs on the
     * repository's IO dispatcher.
     */
    override suspend fun getAddresses(): Flow<List<DomainUserAddress>> =
        locationRepository.getUserAddresses()

    override suspend fun addAddress(
        name: String,
        address: String,
        lat: String,
        lon: String
    ) = locationRepository.addAddress(name, address, lat, lon)

    override suspend fun deleteAddress(addressId: String) =
        locationRepository.deleteAddress(addressId)

    override suspend fun getDeliveryCharge(
        branchId: Int?,
        latitude: Double,
        longitude: Double,
        subTotal: Double,
        vatEnabled: Boolean
    ) = locationRepository.getDeliveryCharge(
        branchId = branchId,
        userLatitude = latitude,
        userLongitude = longitude,
        subTotal = subTotal
    )


    /**
     * The defaults for target and shortAddress come from the interface, because Kotlin does not
     * let an override declare its own defaults.
     */
    override suspend fun getSplShortAddress(
        target: BaseLatLng?,
        shortAddress: String
    ) = locationRepository.getSplShortAddress(
        target = target,
        shortAddress = shortAddress
    )

    /**
     * The repository's blocking geocoder lookup runs on the thread that calls this method.
     */
    override fun getAddressFromGeocoder(latitude: Double, longitude: Double) =
        locationRepository.getAddressFromLatLong(latitude, longitude)

    override suspend fun getFendevikConfig(
        latitude: Double,
        longitude: Double
    ) = locationRepository.getConfig(latitude, longitude)


    override suspend fun getScheduleOrderDates(branchId: Int?) =
        locationRepository.getScheduleOrderDates(branchId)
}
