/*
 * Fetches a user's gift invoices and sends a membership gift over HTTP. Both suspend methods build
 * a request in the same order: they pick a full URL or a bare path, read the user id, version
 * code, JWT and tenant from LocalUserSource, set headers, and decode the JSON reply into a DTO.
 * Nothing is cached between calls, so every request re-reads the local user data.
 */
package net.fendevik.feature.prime

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.prime.data.remote.dto.primegift.invoice.response.GetPrimeGiftInvoiceResponseDto
import net.fendevik.feature.prime.data.remote.dto.primegift.sendgift.request.SendPrimeGiftRequestDto
import net.fendevik.feature.prime.data.remote.dto.primegift.sendgift.request.SubscriptionModeDto
import net.fendevik.feature.prime.data.remote.dto.primegift.sendgift.response.SendPrimeGiftResponseDto
import org.koin.java.KoinJavaComponent

/**
 * Holds only the injected client and network config. Per-request user data is looked up at call
 * time, not kept here.
 */
class PrimeGiftRemoteSourceImpl(
    private val client: HttpClient,
    private val networkConfig: NetworkConfig,
    countryIdProvider: CountryCodeMapper
) : PrimeEventMarker {

    /**
     * Sends a GET with JSON content and accept headers and returns the decoded invoice DTO. Any
     * HTTP or decoding failure is thrown to the caller.
     */
    suspend fun getUserInvoices(): GetPrimeGiftInvoiceResponseDto {
        val baseUrl = networkConfig.baseUrlV3
        // Fixed to JWT, so the token branch below always reads the JWT store for this call.
        val authType: AuthType? = AuthType.JWT
        val requestContentType = ContentType.Application.Json
        val acceptType = ContentType.Application.Json
        return client.request {
            method = HttpMethod.Get
            if (baseUrl != null) {
                // The path is joined by plain string concatenation, so baseUrl must already end
                // with a slash.
                url(baseUrl + "membership/prime-gift/user-invoices")
            } else {
                // With no base URL, only the path is set, leaving scheme and host to whatever the
                // client already carries.
                url.encodedPath = "membership/prime-gift/user-invoices"
            }
            // Resolved through Koin inside the builder, so the lookup happens on each call when
            // the delegate is first read.
            val localUserSource: LocalUserSource by KoinJavaComponent.inject(LocalUserSource::class.java)
            // firstOrNull takes just the current cached value of the flow. With no user stored,
            // the userId header is omitted.
            val userId = localUserSource.getUser().firstOrNull()?.userId
            // Fallback version code when none is cached
            val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
            headers {
                contentType(requestContentType)
                accept(acceptType)
                append("versionCode", versionCode.toString())
                if (userId != null) append("userId", userId.toString())
            }
            if (authType != null) {
                val token = when (authType) {
                    AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
                    AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
                }
                // A missing or empty token sends the request without Authorization instead of
                // failing locally.
                if (!token.isNullOrEmpty()) {
                    header(HttpHeaders.Authorization, "Bearer $token")
                }
            }
            // Requests without a cached tenant are sent as the default provider
            val tenant = localUserSource.getTenant().firstOrNull()
            // The header carries the tenant's id, falling back to FENDEVIK's id.
            header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        }.body<GetPrimeGiftInvoiceResponseDto>()
    }

    /**
     * Posts a gift for the given plan to a phone number and returns the decoded send result.
     * Headers and auth follow the same steps as getUserInvoices.
     */
    suspend fun sendPrimeGift(
        primeProgramId: Int,
        receiverPhoneNumber: String,
        fromName: String,
        giftMessage: String
    ): SendPrimeGiftResponseDto {
        val baseUrl = networkConfig.baseUrlV3
        val authType: AuthType? = AuthType.JWT
        // Caller names map onto the DTO fields: primeProgramId becomes planId and fromName becomes
        // sender. The mode is always GIFT.
        val requestBody = SendPrimeGiftRequestDto(
            planId = primeProgramId,
            receiverMobileNumber = receiverPhoneNumber,
            message = giftMessage,
            sender = fromName,
            subscriptionMode = SubscriptionModeDto.GIFT
        )
        val requestContentType = ContentType.Application.Json
        val acceptType = ContentType.Application.Json
        return client.request {
            method = HttpMethod.Post
            if (baseUrl != null) {
                url(baseUrl + "membership/prime-gift/send-gift")
            } else {
                url.encodedPath = "membership/prime-gift/send-gift"
            }
            val localUserSource: LocalUserSource by KoinJavaComponent.inject(LocalUserSource::class.java)
            val userId = localUserSource.getUser().firstOrNull()?.userId
            // Fallback version code when none is cached
            val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
            headers {
                contentType(requestContentType)
                accept(acceptType)
                append("versionCode", versionCode.toString())
                if (userId != null) append("userId", userId.toString())
            }
            if (authType != null) {
                val token = when (authType) {
                    AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
                    AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
                }
                if (!token.isNullOrEmpty()) {
                    header(HttpHeaders.Authorization, "Bearer $token")
                }
            }
            // Requests without a cached tenant are sent as the default provider
            val tenant = localUserSource.getTenant().firstOrNull()
            header("providerId", (tenant ?: Tenant.FENDEVIK).id)
            // The DTO is handed to the client as the body, to be encoded under the JSON content
            // type set above.
            setBody(requestBody)
        }.body<SendPrimeGiftResponseDto>()
    }
}
