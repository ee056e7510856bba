package net.fendevik.core.location.data.remote.source

import net.fendevik.core.location.data.remote.dto.AddressDto
import net.fendevik.core.location.data.remote.dto.DeliveryChargeResponseDto
import net.fendevik.core.location.data.remote.dto.config.ConfigResponseDto
import net.fendevik.core.location.data.remote.dto.scheduleOrder.ScheduleOrderDatesResponseItemDto
import net.fendevik.core.location.data.remote.dto.spl.SplRequestDto
import net.fendevik.core.location.data.remote.dto.spl.SplResponseDto

/**
 * Remote calls of the location part; LocationRemoteSourceImpl implements them.
 */
interface RemoteSource {

    suspend fun getScheduleOrderDates(branchId: Int?): List<ScheduleOrderDatesResponseItemDto>

    suspend fun getUserDeliveryAddresses(
        methodName: String,
        userId: String,
        deliveryCharge: String,
    ): List<AddressDto>

    suspend fun addUserDeliveryAddress(
        methodName: String,
        userId: String,
        clientId: String,
        deviceId: String,
        address1: String,
        mobile: String,
        email: String,
        latitude: String,
        longitude: String,
        deliveryCharge: String,
        prime: String?,
    ): List<String>

    suspend fun deleteDeliveryAddress(
        methodName: String,
        addressId: String,
        deliveryCharge: String,
    ): String

    suspend fun getAddressByGeocode(apiKey: String, splRequestDto: SplRequestDto): SplResponseDto

    suspend fun calculateDeliveryCharge(
        branchId: Int?,
        latitude: Double,
        longitude: Double,
        searchRadius: Double,
        isDarkMode: Boolean,
    ): DeliveryChargeResponseDto

    suspend fun getAppConfig(lat: Double, lon: Double): ConfigResponseDto?
}
