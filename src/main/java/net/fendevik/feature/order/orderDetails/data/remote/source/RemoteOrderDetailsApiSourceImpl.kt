/*
 * Sends the order-details requests to the backend over Ktor. Each public method fills its ids into
 * a path template and passes the result to prepareRequest, along with an HTTP method, a base URL
 * and an auth type. It then executes the request and decodes the body into the declared return
 * type. prepareRequest fetches the LocalUserSource from Koin on every call, so every request
 * carries the session values stored at the moment it is built. All v3 calls authenticate with the
 * JWT, while v2 calls use the access token except the two driver-tip calls. Only the invoice
 * download runs on a client of its own instead of the injected one.
 */
package net.fendevik.feature.order.orderDetails.data.remote.source

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.order.cart.data.remote.source.CartRequestFactory
import net.fendevik.feature.order.orderDetails.data.remote.dto.OrderDetailsResponseDto
import net.fendevik.feature.order.orderDetails.data.remote.dto.OrderReceivedRequestDto
import net.fendevik.feature.order.orderDetails.data.remote.dto.StatusResponseDto
import net.fendevik.feature.order.orderDetails.data.remote.dto.generalRestaurant.RestaurantDto
import net.fendevik.feature.order.orderDetails.data.remote.dto.tip.AddDriverTipRequestDto
import org.koin.java.KoinJavaComponent

class RemoteOrderDetailsApiSourceImpl(
  private val client: HttpClient,
  networkConfig: NetworkConfig,
) : RemoteOrderDetailsApiSource {

  /**
   * The paths below have no leading slash, so joining is plain string concatenation. For example,
   * a config value "X/" and the path "auth/order/tip" give "X/v2/auth/order/tip".
   */
  private val baseUrlV2 = networkConfig.baseUrlV2 + "v2/"
  private val baseUrlV3 = networkConfig.baseUrlV3

  // Builds a request with the common headers, the stored token for the given auth type and the tenant's provider id.
  private suspend fun prepareRequest(
    method: HttpMethod,
    baseUrl: String?,
    path: String,
    authType: AuthType?,
  ): HttpRequestBuilder {
    val contentType = ContentType.Application.Json
    val accept = ContentType.Application.Json
    val builder = CartRequestFactory.createRequestBuilder(method)
    // With a null base URL only the encoded path is set, so scheme and host stay as the builder
    // already has them.
    if (baseUrl != null) {
      builder.url(baseUrl + path)
    } else {
      builder.url.encodedPath = path
    }
    // Looked up on each request rather than kept in a field. Each read below takes only the first
    // emission of its flow, so a flow that completes empty yields null.
    val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
    val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
    // Falls back to DEFAULT_VERSION_CODE when no version code is stored, so the default headers
    // always get a value.
    val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
    builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))
    // The when has to cover every AuthType value and null. A null auth type means no token is read
    // at all.
    val token = when (authType) {
      AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
      AuthType.JWT -> resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
      null -> null
    }
    // A missing or empty token leaves out the Authorization header entirely, rather than sending a
    // bare "Bearer ".
    if (!token.isNullOrEmpty()) {
      builder.header(HttpHeaders.Authorization, "Bearer $token")
    }
    val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
    // With no stored tenant the header falls back to the FENDEVIK tenant's id, so providerId is
    // always sent.
    builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
    return builder
  }

  override suspend fun getOrderDetails(
    orderId: String
  ): OrderDetailsResponseDto {
    // The id goes into the path exactly as given: orderId "42" gives
    // "new-order/api/v4/order/42/details" under the v3 base.
    val builder = prepareRequest(
      method = HttpMethod.Get,
      baseUrl = baseUrlV3,
      path = "new-order/api/v4/order/{order-id}/details".replace(
        oldValue = "{order-id}",
        newValue = orderId
      ),
      authType = AuthType.JWT,
    )
    // The response body is decoded into OrderDetailsResponseDto. A body the client cannot convert
    // to that type surfaces as an exception from body().
    return HttpStatement(builder, client).execute().body<OrderDetailsResponseDto>()
  }

  override suspend fun cancelScheduledOrder(
    orderId: Int
  ): Unit {
    // The Int id is turned into text with toString, so 15 becomes "auth/orderCombo/cancel/15".
    val builder = prepareRequest(
      method = HttpMethod.Put,
      baseUrl = baseUrlV2,
      path = "auth/orderCombo/cancel/{order_id}".replace(
        oldValue = "{order_id}",
        newValue = orderId.toString()
      ),
      authType = AuthType.ACCESS_TOKEN,
    )
    return HttpStatement(builder, client).execute().body<Unit>()
  }

  override suspend fun getOrderInvoice(
    orderId: String
  ): ByteArray {
    // A fresh client on the Android engine is created for each download. use closes it after the
    // bytes are read, and also when building or executing the request throws.
    val invoiceClient = HttpClient(Android.create())
    return invoiceClient.use {
      val builder = prepareRequest(
        method = HttpMethod.Get,
        baseUrl = baseUrlV2,
        path = "auth/order/{orderId}/download-invoice".replace(
          oldValue = "{orderId}",
          newValue = orderId
        ),
        authType = AuthType.ACCESS_TOKEN,
      )
      // The raw response bytes are returned without any decoding, and the caller gets the full
      // invoice as one array.
      HttpStatement(builder, invoiceClient).execute().body<ByteArray>()
    }
  }

  override suspend fun newDeleteOrderFromFavourite(
    orderId: String
  ): Unit {
    val builder = prepareRequest(
      method = HttpMethod.Delete,
      baseUrl = baseUrlV3,
      path = "new-order/api/v4/favorite/{order-id}/remove".replace(
        oldValue = "{order-id}",
        newValue = orderId
      ),
      authType = AuthType.JWT,
    )
    return HttpStatement(builder, client).execute().body<Unit>()
  }

  override suspend fun newIsFavouriteOrder(
    orderId: String
  ): Boolean {
    // The body itself is decoded as a Boolean, so the response is expected to be a bare true or
    // false.
    val builder = prepareRequest(
      method = HttpMethod.Get,
      baseUrl = baseUrlV3,
      path = "new-order/api/v4/favorite/{order-id}/is-favorite".replace(
        oldValue = "{order-id}",
        newValue = orderId
      ),
      authType = AuthType.JWT,
    )
    return HttpStatement(builder, client).execute().body<Boolean>()
  }

  override suspend fun newSaveOrderToFavourite(
    orderId: String
  ): Unit {
    val builder = prepareRequest(
      method = HttpMethod.Post,
      baseUrl = baseUrlV3,
      path = "new-order/api/v4/favorite/{order-id}/create".replace(
        oldValue = "{order-id}",
        newValue = orderId
      ),
      authType = AuthType.JWT,
    )
    return HttpStatement(builder, client).execute().body<Unit>()
  }

  override suspend fun payWithWallet(
    id: String
  ): StatusResponseDto {
    // The id is inserted unchanged into "auth/wallet/pay/{id}" under the v2 base. The result is
    // decoded as StatusResponseDto.
    val builder = prepareRequest(
      method = HttpMethod.Get,
      baseUrl = baseUrlV2,
      path = "auth/wallet/pay/{id}".replace(
        oldValue = "{id}",
        newValue = id
      ),
      authType = AuthType.ACCESS_TOKEN,
    )
    return HttpStatement(builder, client).execute().body<StatusResponseDto>()
  }

  override suspend fun addDriverTip(
    dto: AddDriverTipRequestDto?
  ): Unit {
    val builder = prepareRequest(
      method = HttpMethod.Post,
      baseUrl = baseUrlV2,
      path = "auth/order/tip",
      authType = AuthType.JWT,
    )
    // A null dto leaves the body unset, and the POST is still sent.
    dto?.let { builder.setBody(it) }
    return HttpStatement(builder, client).execute().body<Unit>()
  }

  override suspend fun getFavouriteOrderDetails(
    restaurantId: Int,
    longitude: Double,
    latitude: Double
  ): RestaurantDto {
    // The three placeholders are replaced in order with toString values. Restaurant 7 at longitude
    // 23.5 and latitude 42.1 gives "new-order/api/v4/favorite/7/23.5/42.1/restaurant-details".
    // Kotlin renders very small or very large doubles in exponent form, such as 1.0E-5.
    val builder = prepareRequest(
      method = HttpMethod.Get,
      baseUrl = baseUrlV3,
      path = "new-order/api/v4/favorite/{restaurant-id}/{longitude}/{latitude}/restaurant-details"
        .replace(oldValue = "{restaurant-id}", newValue = restaurantId.toString())
        .replace(oldValue = "{longitude}", newValue = longitude.toString())
        .replace(oldValue = "{latitude}", newValue = latitude.toString()),
      authType = AuthType.JWT,
    )
    return HttpStatement(builder, client).execute().body<RestaurantDto>()
  }

  override suspend fun partnerOrderReceived(
    dto: OrderReceivedRequestDto?
  ): Unit {
    // This is the only call on the v5 order path. It still goes through the v3 base with the JWT.
    val builder = prepareRequest(
      method = HttpMethod.Put,
      baseUrl = baseUrlV3,
      path = "new-order/api/v5/order/partner-order-received",
      authType = AuthType.JWT,
    )
    // As in addDriverTip, a null dto sends the PUT with no body.
    dto?.let { builder.setBody(it) }
    return HttpStatement(builder, client).execute().body<Unit>()
  }

  override suspend fun deleteDriverTip(
    orderId: String
  ): Unit {
    // Removes the tip by order id under "auth/order/tip/{orderId}", authenticated with the JWT
    // like addDriverTip.
    val builder = prepareRequest(
      method = HttpMethod.Delete,
      baseUrl = baseUrlV2,
      path = "auth/order/tip/{orderId}".replace(
        oldValue = "{orderId}",
        newValue = orderId
      ),
      authType = AuthType.JWT,
    )
    return HttpStatement(builder, client).execute().body<Unit>()
  }

}
