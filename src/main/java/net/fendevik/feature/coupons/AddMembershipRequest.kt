/*
 * Sends one POST that attaches a membership id to a provider and decodes the JSON reply into
 * MembershipResponseDto. execute fills an HttpRequestBuilder in order: URL, default headers,
 * bearer token, providerId header and body, and only then runs it on the shared client. User data
 * comes from a LocalUserSource injected lazily through Koin, taking the first value of each flow.
 * fetchMembership is a one-line entry point that builds the request and executes it.
 */
package net.fendevik.feature.coupons

import io.ktor.client.call.body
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
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.coupons.data.remote.dto.provider.request.AddMembershipBodyDto
import net.fendevik.feature.coupons.data.remote.dto.provider.response.MembershipResponseDto
import org.koin.java.KoinJavaComponent

/**
 * HTTP request for `POST order-earning/api/v1/provider/membership`.
 */
class AddMembershipRequest(
    private val apiHolder: CouponsApiDependencies,
    private val providerId: Int,
    private val membershipId: String,
) {

    suspend fun execute(): MembershipResponseDto {
        val client = apiHolder.client
        val baseUrlV3 = apiHolder.networkConfig.baseUrlV3
        // Fixed to JWT, so the when below always reads the stored JWT and never the access token.
        val authType = AuthType.JWT
        val requestBody = AddMembershipBodyDto(
            providerId = providerId,
            membershipId = membershipId,
        )
        val contentType = ContentType.Application.Json
        val acceptType = ContentType.Application.Json

        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        if (baseUrlV3 != null) {
            // Plain concatenation, so baseUrlV3 must end with a slash because the endpoint has
            // none at its start.
            builder.url(baseUrlV3 + MEMBERSHIP_ENDPOINT)
        } else {
            // With no base URL only the path is set, and the host is left unset in this builder.
            builder.url.encodedPath = MEMBERSHIP_ENDPOINT
        }

        val userSourceLazy: Lazy<LocalUserSource> = KoinJavaComponent.inject(LocalUserSource::class.java)
        // firstOrNull gives null when the flow completes without emitting, so userId can be null.
        val userId: Long? = resolveLocalUserSource(userSourceLazy).getUser().firstOrNull()?.userId
        // Fallback version code when none is stored locally
        val versionCode = resolveLocalUserSource(userSourceLazy).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, acceptType, versionCode, userId))

        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> resolveLocalUserSource(userSourceLazy).getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> resolveLocalUserSource(userSourceLazy).getJwtToken().firstOrNull()?.jwtToken
        }
        // A missing or empty token adds no Authorization header, and the request is still sent.
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }

        val tenant = resolveLocalUserSource(userSourceLazy).getTenant().firstOrNull()
        // With no stored tenant, the providerId header falls back to the FENDEVIK tenant id.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)

        builder.setBody(requestBody)

        // Errors from sending or from decoding the body are not caught here and reach the caller.
        val response = HttpStatement(builder, client).execute()
        return response.body<MembershipResponseDto>()
    }

    companion object {
        private const val MEMBERSHIP_ENDPOINT = "order-earning/api/v1/provider/membership"
    }
}

/** Adds a membership number to a provider. */
suspend fun CouponsApiDependencies.fetchMembership(providerId: Int, membershipId: String): MembershipResponseDto =
    AddMembershipRequest(this, providerId, membershipId).execute()
