/*
 * Redeems a voucher code by building one HTTP PUT request with Ktor and decoding the reply into
 * GetRedeemVoucherResponseDto. The headers are filled from values stored for the local user, such
 * as the version code, the JWT token and the tenant. Those values come through a LocalUserSource
 * looked up from Koin on each call. The country id comes from the injected CountryCodeMapper. Each
 * stored value is the first one its flow emits.
 */
package net.fendevik.feature.prime

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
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
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.prime.data.remote.dto.voucher.response.GetRedeemVoucherResponseDto
import org.koin.java.KoinJavaComponent

class PrimeVoucherRemoteSource(
    private val client: HttpClient,
    private val networkConfig: NetworkConfig,
    private val countryIdProvider: CountryCodeMapper,
) : PrimeUiMarker {
    suspend fun redeemVoucher(voucherCode: String): GetRedeemVoucherResponseDto {
        val countryId = countryIdProvider.resolveCountryCode()
        val baseUrl = networkConfig.baseUrlV3
        val authType = AuthType.JWT
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.method = HttpMethod.Put
        // Without a V3 base URL only the relative path is set
        if (baseUrl != null) {
            // The path is joined to baseUrl by plain string concatenation, so baseUrl must end
            // with a slash for the path to come out right.
            requestBuilder.url(baseUrl + "membership/voucher/redeem")
        } else {
            requestBuilder.url.encodedPath = "membership/voucher/redeem"
        }
        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // Falls back to a fixed version code when none is cached
        val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        requestBuilder.headers(
            DefaultHeadersConfigurer(
                requestBuilder,
                ContentType.Application.Json,
                ContentType.Application.Json,
                versionCode,
                userId,
            )
        )
        // Since authType is set to JWT above, the token read here is the stored JWT token.
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
        }
        // A missing or empty token sends the request with no Authorization header at all, not with
        // a blank bearer value.
        if (!token.isNullOrEmpty()) {
            requestBuilder.header(HttpHeaders.Authorization, "Bearer $token")
        }
        val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
        // With no stored tenant, Tenant.FENDEVIK's id is sent as providerId.
        requestBuilder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)

        requestBuilder.header("countryId", countryId)
        // The voucher code goes as a query parameter rather than in a body, so the code ABC12 ends
        // the URL with ?voucherCode=ABC12.
        requestBuilder.url {
            parameters.append("voucherCode", voucherCode)
        }
        // Nothing here catches errors, so a failure to send the request or to decode the JSON
        // reply passes straight to the caller.
        return HttpStatement(requestBuilder, client).execute().body<GetRedeemVoucherResponseDto>()
    }
}
