package net.fendevik.core.location.data.repository

import android.content.Context
import android.location.Geocoder
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.payment.LocalSelectedPaymentMethodSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.location.data.remote.dto.spl.SplDataDto
import net.fendevik.core.location.data.remote.dto.spl.SplErrorDto
import net.fendevik.core.location.data.remote.dto.spl.SplRequestDto
import net.fendevik.core.location.data.remote.dto.spl.SplResponseDto
import net.fendevik.core.location.data.remote.source.RemoteSource
import net.fendevik.core.location.domain.model.DomainAddressStateData
import net.fendevik.core.location.domain.model.spl.DomainSplData
import net.fendevik.core.location.domain.model.spl.DomainSplError
import net.fendevik.core.location.domain.model.spl.DomainSplResponse
import net.fendevik.core.location.domain.repository.LocationRepository
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.core.ui.language.extensions.getAppLanguage
import timber.log.Timber

/**
 * The fields marked internal are visible across the module, so helper flows that receive this
 * instance can reach the remote, user, config, payment and analytics sources.
 */
class LocationRepositoryImpl(
    internal val remoteSource: RemoteSource,
    internal val userSource: LocalUserSource,
    internal val configSource: LocalConfigSource,
    private val locationService: LocationService,
    internal val paymentMethodSource: LocalSelectedPaymentMethodSource,
    internal val analytics: FendevikAnalytics,
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : LocationRepository {
    /**
     * Each call builds a new flow. flowOn moves only the upstream work to ioDispatcher, so
     * collectors still receive values in their own context.
     */
    override suspend fun getUserAddresses() = UserAddressListFlow(
        repository = this,
    ).createFlow().flowOn(ioDispatcher)

    override suspend fun getScheduleOrderDates(branchId: Int?) =
        scheduleOrderDatesFlow(branchId)
            .flowOn(ioDispatcher)

    override suspend fun addAddress(
        address: String,
        addressName: String,
        lat: String,
        lng: String
    ) = DeliveryAddressFlow(
        this,
        address,
        addressName,
        lat,
        lng
    ).createFlow().flowOn(ioDispatcher)

    override suspend fun deleteAddress(addressId: String) = DeliveryTokenFlow(
        this,
        addressId,
    ).createFlow()
        .flowOn(ioDispatcher)

    /**
     * branchId may be null and is passed unchanged to the helper flow along with the coordinates
     * and subtotal.
     */
    override suspend fun getDeliveryCharge(
        branchId: Int?,
        userLatitude: Double,
        userLongitude: Double,
        subTotal: Double
    ) = DeliveryChargeFlow(
        this,
        branchId,
        userLatitude,
        userLongitude,
        subTotal
    ).createFlow()
        .flowOn(ioDispatcher)

    /**
     * The coordinates go to configRefreshFlow, and its work runs on ioDispatcher like the other
     * operations.
     */
    override suspend fun getConfig(
        userLatitude: Double,
        userLongitude: Double
    ) = configRefreshFlow(
        userLatitude,
        userLongitude,
    )
        .flowOn(ioDispatcher)

    /**
     * This is a cold flow: the user read and the network call run only when a collector
     * subscribes, and every collection repeats the whole request.
     */
    override suspend fun getSplShortAddress(
        target: BaseLatLng?,
        shortAddress: String
    ) = flow {
        // A missing target is sent as 0.0 / 0.0
        val latitude = target?.latitude ?: 0.0
        val longitude = target?.longitude ?: 0.0
        // The request language comes from context.getAppLanguage(), which can differ from the
        // Locale.getDefault() that the Geocoder below uses.
        val language = context.getAppLanguage().code
        // first() suspends until the user source emits. A null user or null field becomes an empty
        // string, so the request is still sent without that value.
        val userId = userSource.getUser().first()?.userId?.toString() ?: ""
        val mobile = userSource.getUser().first()?.mobile ?: ""
        val request = SplRequestDto(userId, mobile, language, latitude, longitude, shortAddress)
        // The single response is mapped and emitted once. Any exception from the call ends the
        // flow and reaches the collector.
        val response = remoteSource.getAddressByGeocode(
            "&awhidbfoquevbasawhidbdjbv@yrlfylrrfghiyrlfylrfa@^",
            request
        )
        emit(response.toDomain())
    }.flowOn(ioDispatcher)

    /**
     * This call is not suspending and not dispatched, so the blocking Geocoder lookup runs on
     * whatever thread calls it.
     */
    override fun getAddressFromLatLong(latitude: Double, longitude: Double): DomainAddressStateData {
        return try {
            val coder = Geocoder(context, Locale.getDefault())

            // At most one result is requested, and a null list is handled the same as an empty
            // one.
            val addresses = coder.getFromLocation(latitude, longitude, 1)?.toList() ?: emptyList()

            if (addresses.isNotEmpty()) {
                with(addresses[0]) {
                    val address = getAddressLine(0) ?: ""
                    val city = locality ?: ""
                    // The title prefers subLocality and falls back to countryName. For example, if
                    // subLocality is null and countryName is set, the country becomes the title.
                    val area = subLocality ?: countryName ?: ""
                    // isUpdated is true only for a geocoded hit. A miss returns the default state.
                    DomainAddressStateData(
                        latLng = BaseLatLng(latitude, longitude),
                        fullAddressDetails = address,
                        cityName = city,
                        title = area,
                        isUpdated = true
                    )
                }
            } else {
                DomainAddressStateData()
            }
        } catch (e: IOException) {
            // Only IOException is caught, logged and turned into the default state. Any other
            // exception from the Geocoder reaches the caller.
            Timber.e("tag: ${e.message}")
            DomainAddressStateData()
        }
    }
}

/**
 * The nested data and error DTOs are converted by the overloads below, and the code and ok values
 * are copied as they are.
 */
private fun SplResponseDto.toDomain() = DomainSplResponse(
    code,
    data.toDomain(),
    error.toDomain(),
    ok
)

/**
 * Arguments are matched to DomainSplData by position, not by name. If a field is added or
 * reordered in either class, both lists must keep the same order, or values shift silently between
 * fields of the same type.
 */
private fun SplDataDto.toDomain() = DomainSplData(
    additionalNumber,
    address1,
    address2,
    buildingNumber,
    city,
    cityId,
    cityL2,
    createdAt,
    district,
    districtID,
    districtL2,
    id,
    language,
    message,
    pKAddressID,
    postCode,
    regionId,
    regionName,
    regionNameL2,
    restriction,
    shortAddress,
    street,
    streetL2,
    success,
    suppliedLat,
    suppliedLong,
    updatedAt,
    userId,
    userMobileNumber,
    latitude,
    longitude,
    statusDescription
)

private fun SplErrorDto.toDomain() = DomainSplError(isAuthenticated, msg)
