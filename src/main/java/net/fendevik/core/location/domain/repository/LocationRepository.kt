package net.fendevik.core.location.domain.repository

import kotlinx.coroutines.flow.Flow
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.domain.model.DomainAddressStateData
import net.fendevik.core.location.domain.model.DomainDeliveryChargeResponse
import net.fendevik.core.location.domain.model.DomainUserAddress
import net.fendevik.core.location.domain.model.scheduleOrder.DomainScheduleOrderDatesResponse
import net.fendevik.core.location.domain.model.spl.DomainSplResponse

/**
 * Address, delivery and config queries; LocationRepositoryImpl implements them, and
 * LocationRepositoryManagerImpl calls them.
 */
interface LocationRepository {

    suspend fun getUserAddresses(): Flow<List<DomainUserAddress>>

    suspend fun getScheduleOrderDates(branchId: Int?): Flow<DomainScheduleOrderDatesResponse>

    suspend fun addAddress(
        address: String,
        addressName: String,
        lat: String,
        lng: String
    ): Flow<List<String>>

    suspend fun deleteAddress(addressId: String): Flow<String>

    suspend fun getDeliveryCharge(
        branchId: Int?,
        userLatitude: Double,
        userLongitude: Double,
        subTotal: Double
    ): Flow<DomainDeliveryChargeResponse>

    suspend fun getConfig(userLatitude: Double, userLongitude: Double): Flow<Boolean>

    suspend fun getSplShortAddress(target: BaseLatLng?, shortAddress: String): Flow<DomainSplResponse>

    fun getAddressFromLatLong(latitude: Double, longitude: Double): DomainAddressStateData
}
