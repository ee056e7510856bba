/*
 * Implements the location remote source over a Ktor HttpClient, covering schedule dates, delivery
 * addresses, geocoding, delivery charges and app config. Each public method picks an HTTP method,
 * one of the base URLs built in the constructor and a path, then passes a builder block from the
 * private companion helpers to executeRequest. executeRequest adds the shared headers read from
 * LocalUserSource (version code, user id, bearer token, providerId), then runs that block, sends
 * the request and decodes the body into the reified return type. The address calls read the body
 * as a String and strip a JSONP wrapper before decoding it with a Json instance obtained from
 * Koin.
 */
package net.fendevik.core.location.data.remote.source

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodedPath

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.location.data.remote.dto.AddressDto
import net.fendevik.core.location.data.remote.dto.DeliveryChargeResponseDto
import net.fendevik.core.location.data.remote.dto.config.ConfigResponseDto
import net.fendevik.core.location.data.remote.dto.scheduleOrder.ScheduleOrderDatesResponseItemDto
import net.fendevik.core.location.data.remote.dto.spl.SplRequestDto
import net.fendevik.core.location.data.remote.dto.spl.SplResponseDto
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.models.AuthType

import org.koin.java.KoinJavaComponent

class LocationRemoteSourceImpl(
    private val client: HttpClient,
    networkConfig: NetworkConfig,
) : RemoteSource {
    /**
     * Base URLs are built once by plain concatenation with no separator added, so any slash
     * between the config value and the suffix has to come from the config value itself.
     */
    private val eRestaurantBaseUrl = "${networkConfig.baseUrlV1}eRestaurant-services/"
    private val v2BaseUrl = "${networkConfig.baseUrlV2}v2/"
    private val authErsBaseUrl = "${networkConfig.baseUrlV2}v2/auth/ers/"
    private val authBaseUrl = "${networkConfig.baseUrlV2}v2/auth/"
    /**
     * Unlike the other base URLs, this one is fixed and does not come from NetworkConfig.
     */
    private val saudiPostBaseUrl = "https://geocode-api.example/"

    override suspend fun getScheduleOrderDates(branchId: Int?): List<ScheduleOrderDatesResponseItemDto> {
        // The path is appended to v2BaseUrl, so the request goes to
        // .../v2/auth/getSheduleOrderDates, with the access token attached when one is stored.
        return executeRequest(HttpMethod.Get, v2BaseUrl, "auth/getSheduleOrderDates", AuthType.ACCESS_TOKEN) {
            setBranchIdParameter(branchId)
        }
    }

    override suspend fun getUserDeliveryAddresses(
        callback: String,
        userId: String,
        nonce: String,
    ): List<AddressDto> {
        // The body is read as raw text instead of being decoded directly, and Accept is set to any
        // content type instead of the JSON default.
        return executeRequest<String>(
            HttpMethod.Get,
            authErsBaseUrl,
            "m_userdeliveryaddress",
            AuthType.ACCESS_TOKEN,
            accept = ContentType.Any,
        ) {
            setUserCallbackParameters(callback, userId, nonce)
        }.run {
            // Json is resolved from Koin on each call through a lazy delegate, which fetches it
            // only when decodeFromString first reads it.
            val json: Json by KoinJavaComponent.inject<Json>(Json::class.java)
            // Strips the JSONP callback wrapper, if present.
            val response =
                if (contains('(') && endsWith(')')) substringAfter('(').dropLast(1) else this
            // For a reply like cb([{...}]), substringAfter('(') gives [{...}]) and dropLast(1)
            // removes the final parenthesis, leaving the JSON array. A reply without that shape is
            // decoded unchanged. Only the first '(' is used as the split point.
            json.decodeFromString<List<AddressDto>>(response)
        }
    }

    override suspend fun addUserDeliveryAddress(
        callback: String,
        userId: String,
        username: String,
        address: String,
        neighborhood: String,
        mobile: String,
        pin: String,
        lat: String,
        lon: String,
        nonce: String,
        default: String?,
    ): List<String> {
        return executeRequest<String>(
            HttpMethod.Get,
            authErsBaseUrl,
            "m_addUserDeliveryAddress",
            AuthType.ACCESS_TOKEN,
            accept = ContentType.Any,
        ) {
            // Besides the query parameters, the helper adds a gzip Accept-Encoding header and a
            // removeAcceptHeaders header.
            setAddUserDeliveryAddressParameters(
                callback,
                userId,
                username,
                address,
                neighborhood,
                mobile,
                pin,
                lat,
                lon,
                nonce,
                default
            )
        }.run {
            val json: Json by KoinJavaComponent.inject<Json>(Json::class.java)
            // Strips the JSONP callback wrapper, if present.
            val response =
                if (contains('(') && endsWith(')')) substringAfter('(').dropLast(1) else this
            json.decodeFromString<List<String>>(response)
        }
    }

    override suspend fun deleteDeliveryAddress(
        callback: String,
        addressId: String,
        nonce: String,
    ): String {
        // Uses authBaseUrl with an order/ subpath and keeps the default JSON Accept. The helper
        // then adds a second Accept value for JavaScript.
        return executeRequest<String>(
            HttpMethod.Get,
            authBaseUrl,
            "order/m_deleteDeliveryAddress",
            AuthType.ACCESS_TOKEN,
        ) {
            setDeleteDeliveryAddressParameters(callback, addressId, nonce)
        }.run {
            val json: Json by KoinJavaComponent.inject<Json>(Json::class.java)
            // Strips the JSONP callback wrapper, if present.
            val response =
                if (contains('(') && endsWith(')')) substringAfter('(').dropLast(1) else this
            // The unwrapped body is decoded as a single JSON string, so it must be quoted text
            // rather than an object or a list.
            json.decodeFromString<String>(response)
        }
    }

    override suspend fun getAddressByGeocode(
        apiKey: String,
        splRequestDto: SplRequestDto,
    ): SplResponseDto {
        // A POST with a JSON content type. The block sets the apiKey header, and executeRequest
        // also attaches the stored access token if one is present.
        return executeRequest(
            HttpMethod.Post,
            saudiPostBaseUrl,
            "api/address/address-by-geocode",
            AuthType.ACCESS_TOKEN,
        ) {
            setApiKeyHeader(apiKey)
            // setBody hands the DTO to the client as an object, and converting it into JSON is
            // left to the client's configured plugins.
            setBody(splRequestDto)
        }
    }

    override suspend fun calculateDeliveryCharge(
        branchId: Int?,
        latitude: Double,
        longitude: Double,
        subTotal: Double,
        vatEnabled: Boolean,
    ): DeliveryChargeResponseDto {
        return executeRequest(
            HttpMethod.Get,
            v2BaseUrl,
            "auth/delivery-tier/delivery-charge/calculate-N",
            AuthType.ACCESS_TOKEN,
        ) {
            // All five values go out as query parameters on a GET, each turned into text with
            // toString, so 24.7 becomes "24.7" and true becomes "true".
            setDeliveryChargeParameters(
                branchId, latitude, longitude, subTotal, vatEnabled
            )
        }
    }

    override suspend fun getAppConfig(
        lat: Double,
        lon: Double,
    ): ConfigResponseDto? {

        // No authType is passed, so this request never carries an Authorization header. The type
        // argument is nullable to match the declared return type.
        return executeRequest<ConfigResponseDto?>(HttpMethod.Get, eRestaurantBaseUrl, "m_getAppConfig") {
            setLatLonParameters(lat, lon)
        }

    }

    // Builds and executes a request with the common app, auth and tenant headers.
    private suspend inline fun <reified T> executeRequest(
        method: HttpMethod,
        baseUrl: String?,
        path: String,
        authType: AuthType? = null,
        accept: ContentType = ContentType.Application.Json,
        contentType: ContentType = ContentType.Application.Json,
        noinline block: (HttpRequestBuilder.() -> Unit)? = null,
    ): T {
        val builder = HttpRequestBuilder()
        builder.method = method
        // With a base URL, the full URL is parsed from baseUrl plus path. With null, only the
        // encoded path is set, and the builder's host and scheme are left untouched here.
        if (baseUrl != null) {
            builder.url(baseUrl + path)
        } else {
            builder.url.encodedPath = path
        }
        // LocalUserSource is fetched from Koin on each call. Each firstOrNull reads the first
        // value of its flow, or gives null if the flow ends empty.
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.getUser().firstOrNull()?.userId
        // Fallback when no version code is stored.
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        // Accept and Content-Type come from the arguments. The userId header is added only when a
        // stored user exists.
        builder.headers {
            builder.accept(accept)
            builder.contentType(contentType)
            append("versionCode", versionCode.toString())
            if (userId != null) append("userId", userId.toString())
        }
        // The token source depends on authType. When the token is null or empty, the Authorization
        // header is skipped and the request is still sent.
        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
            }
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        // With no stored tenant, the FENDEVIK tenant id is sent.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // The block runs after all the common headers, so header calls inside it add values on top
        // of them.
        block?.invoke(builder)
        // execute() sends the built request, and body() decodes the response into the reified T.
        return HttpStatement(builder, client).execute().body()
    }

    /**
     * The helpers are private extensions on HttpRequestBuilder, used only inside the builder
     * blocks above.
     */
    private companion object {
        private fun HttpRequestBuilder.setBranchIdParameter(branchId: Int?) {
            parameter("branchId", branchId.toString())
        }

        private fun HttpRequestBuilder.setUserCallbackParameters(
            callback: String,
            userId: String,
            nonce: String,
        ) {
            parameter("callback", callback)
            parameter("userId", userId)
            // The nonce is sent under the parameter name _.
            parameter("_", nonce)
        }

        private fun HttpRequestBuilder.setAddUserDeliveryAddressParameters(
            callback: String?,
            userId: String?,
            username: String?,
            address: String?,
            neighborhood: String?,
            mobile: String?,
            pin: String?,
            lat: String?,
            lon: String?,
            nonce: String?,
            default: String?,
        ) {
            header("Accept-Encoding", "gzip")
            header("removeAcceptHeaders", "true")
            // Nullable inputs become empty strings, so every parameter is always present in the
            // query. default falls back to N when it is null.
            parameter("callback", callback.orEmpty())
            parameter("userId", userId.orEmpty())
            parameter("name", username.orEmpty())
            parameter("address", address.orEmpty())
            parameter("landmark", neighborhood.orEmpty())
            parameter("mobile", mobile.orEmpty())
            parameter("pin", pin.orEmpty())
            parameter("lat", lat.orEmpty())
            parameter("lon", lon.orEmpty())
            parameter("_", nonce.orEmpty())
            parameter("default", default ?: "N")
        }

        private fun HttpRequestBuilder.setDeleteDeliveryAddressParameters(
            callback: String,
            addressId: String,
            nonce: String?,
        ) {
            header("Accept", "application/x-javascript;charset=UTF-8")
            parameter("callback", callback)
            parameter("addressid", addressId)
            parameter("_", nonce.orEmpty())
        }

        private fun HttpRequestBuilder.setApiKeyHeader(apiKey: String) {
            // Adds an Accept value for any type on top of the JSON Accept already added by
            // executeRequest.
            header("Accept", "*/*")
            header("apiKey", apiKey)
        }

        private fun HttpRequestBuilder.setDeliveryChargeParameters(
            branchId: Int?,
            latitude: Double,
            longitude: Double,
            subTotal: Double,
            vatEnabled: Boolean,
        ) {
            parameter("branchId", branchId.toString())
            parameter("latitude", latitude.toString())
            parameter("longitude", longitude.toString())
            parameter("subTotal", subTotal.toString())
            parameter("vatEnabled", vatEnabled.toString())
        }

        private fun HttpRequestBuilder.setLatLonParameters(lat: Double, lon: Double) {
            // Coordinates are sent in their Double text form, so 21.5 becomes "21.5".
            parameter("lat", lat.toString())
            parameter("lon", lon.toString())
        }
    }
}
