/*
 * Declares the location operations exposed to higher layers. Every operation except the geocoder
 * lookup is a suspend function returning a Flow, so results arrive when that flow is collected.
 * The geocoder lookup returns its address state directly.
 */
package net.fendevik.core.location.domain.manager

import kotlinx.coroutines.flow.Flow
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.domain.model.DomainAddressStateData
import net.fendevik.core.location.domain.model.DomainDeliveryChargeResponse
import net.fendevik.core.location.domain.model.DomainUserAddress
import net.fendevik.core.location.domain.model.scheduleOrder.DomainScheduleOrderDatesResponse
import net.fendevik.core.location.domain.model.spl.DomainSplResponse

interface LocationRepositoryManager {

    suspend fun getAddresses(): Flow<List<DomainUserAddress>>

    suspend fun addAddress(
        name: String,
        address: String,
        lat: String,
        lon: String
    ): Flow<List<String>>

    suspend fun deleteAddress(addressId: String): Flow<String>

    /**
     * vatEnabled defaults to true when a caller leaves it out.
     */
    suspend fun getDeliveryCharge(
        branchId: Int?,
        latitude: Double,
        longitude: Double,
        subTotal: Double,
        vatEnabled: Boolean = true,
    ): Flow<DomainDeliveryChargeResponse>


    /**
     * This method is not suspending, so it returns the address state directly instead of through a
     * Flow.
     */
    fun getAddressFromGeocoder(latitude: Double, longitude: Double): DomainAddressStateData

    suspend fun getFendevikConfig(
        latitude: Double,
        longitude: Double
    ): Flow<Boolean>

    suspend fun getScheduleOrderDates(branchId: Int?): Flow<DomainScheduleOrderDatesResponse>

    /**
     * Both parameters have defaults, so a caller may omit the target, the short address or both.
     * Calls through this interface use these defaults.
     */
    suspend fun getSplShortAddress(
        target: BaseLatLng? = null,
        shortAddress: String  =  ""
    ): Flow<DomainSplResponse>
}
