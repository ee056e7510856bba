/*
 * Fetches a compressed partner-order status with an authenticated GET request built on Ktor. It
 * fills the order id into the path, then joins it to the configured base URL when one is set. User
 * id, version code, JWT and tenant are read from LocalUserSource, each as the first value of its
 * flow. These become the default headers, the bearer token and the providerId header before the
 * request runs. The response is decoded into PartnerOrderDetailsCompressedDto.
 */
package net.fendevik.feature.order.prePaymentOrderLoading.data.remote.source

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.headers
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
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.order.cart.data.remote.source.createRequestBuilder
import net.fendevik.feature.order.prePaymentOrderLoading.data.remote.dto.PartnerOrderDetailsCompressedDto
import org.koin.java.KoinJavaComponent.inject

class RemotePrePaymentApiServiceImpl(
  private val client: HttpClient,
  networkConfig: NetworkConfig,
) : RemotePrePaymentApiService {

  private val baseUrl = networkConfig.baseUrlV3

  override suspend fun getCompressedPartnerOrderDetails(orderId: String?): PartnerOrderDetailsCompressedDto {
    val requestBuilder = createRequestBuilder(HttpMethod.Get)
    val path = "new-order/api/v5/order/{order-id}/partner-order-compressed"
        .replace("{order-id}", orderId ?: "")
    val authType = AuthType.JWT

    val contentType = ContentType.Application.Json
    val acceptHeader = ContentType.Application.Json

    // Koin resolves this lazily, on first access at the getUser() call below.
    val userSource by inject<LocalUserSource>(LocalUserSource::class.java)
    // When baseUrlV3 is null, only the encoded path is set, so the host comes from
    // createRequestBuilder or the client's defaults.
    baseUrl?.let {
      val url = "$it$path"
      requestBuilder.url(url)
    } ?: run {
      requestBuilder.url.encodedPath = path
    }

    val userId = userSource.getUser().firstOrNull()?.userId
    // Falls back to a fixed version code when none is stored
    val appVersion = userSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE

    requestBuilder.headers(
        DefaultHeadersConfigurer(
            requestBuilder,
            contentType,
            acceptHeader,
            appVersion,
            userId
        )
    )

    // authType is fixed to JWT, so only the JWT branch runs here.
    val token = when (authType) {
      AuthType.ACCESS_TOKEN -> userSource.getAccessToken().firstOrNull()?.accessToken
      AuthType.JWT -> userSource.getJwtToken().firstOrNull()?.jwtToken
    }


    // A null or empty token sends the request with no Authorization header.
    if (!token.isNullOrEmpty()) {
      requestBuilder.header(HttpHeaders.Authorization, "Bearer $token")
    }

    val tenant = userSource.getTenant().firstOrNull()

    // A missing tenant falls back to FENDEVIK, so providerId is always sent.
    requestBuilder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)

    // body() decodes the response into the DTO type inferred from the return type.
    return HttpStatement(requestBuilder, client).execute().body()
  }
}
