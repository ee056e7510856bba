/*
 * Sends an HTTP DELETE for one membership and decodes the JSON reply into a MembershipResponseDto.
 * The request is built in steps: first the URL, then default headers from the stored user and
 * version code, then a bearer token if one is stored, then the providerId header. Only after all
 * of these does it run on the client from CouponsApiDependencies. Each value read from
 * LocalUserSource is the first one its flow emits.
 */
package net.fendevik.feature.coupons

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
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.models.AuthType
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.feature.coupons.data.remote.dto.provider.response.MembershipResponseDto

import org.koin.java.KoinJavaComponent

class DeleteMembershipCall(
    private val api: CouponsApiDependencies,
    private val membershipId: Int
) {
    @Suppress(
        "MaxLineLength",
        "FunctionMaxLength",
        "UseIfInsteadOfWhen",
        "MagicNumber",
        "ComplexMethod"
    )
    suspend fun deleteMembership(): MembershipResponseDto {
        val client = api.client
        val baseUrl = api.networkConfig.baseUrlV3
        // The membership id replaces the literal segment "membershipId", which is matched
        // case-sensitively; id 42 gives "order-earning/api/v1/provider/membership/42".
        val relativePath = "order-earning/api/v1/provider/membership/membershipId".replace(
            oldValue = "membershipId",
            newValue = membershipId.toString(),
            ignoreCase = false
        )
        val `$httpMethod`: HttpMethod = HttpMethod.Delete
        val `$httpContentType`: ContentType = ContentType.Application.Json
        val `$httpAccept`: ContentType = ContentType.Application.Json
        val `$httpRequest` = HttpRequestBuilder()
        `$httpRequest`.method = `$httpMethod`
        // The base URL and the path are joined by plain concatenation, so any slash between them
        // must come from the end of the base URL.
        if (baseUrl != null) {
            `$httpRequest`.url(baseUrl.plus(relativePath))
        } else {
            // With no base URL only the encoded path is set, and the scheme and host stay as the
            // builder already holds them.
            `$httpRequest`.url.encodedPath = relativePath
        }
        // Koin resolves LocalUserSource lazily, on its first use just below.
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        // A missing user leaves userId null, and a missing version code falls back to
        // DEFAULT_VERSION_CODE in the headers.
        val userId = localUserSource.user.firstOrNull()?.userId
        val versionCode: Int? = localUserSource.versionCode.firstOrNull()
        `$httpRequest`.headers(DefaultHeadersConfigurer(`$httpRequest`,
            accept = `$httpAccept`,
            contentType = `$httpContentType`,
            appVersion = versionCode ?: DEFAULT_VERSION_CODE,
            userId = userId))
        // Because the when subject is AuthType.JWT, the stored JWT token is the one read here.
        val authTokenFor: String? = run {
            when (AuthType.JWT) {
                AuthType.ACCESS_TOKEN -> localUserSource.accessToken.firstOrNull()?.accessToken
                AuthType.JWT -> localUserSource.jwtToken.firstOrNull()?.jwtToken
            }
        }
        // If the token is null or empty, no Authorization header is sent.
        authTokenFor
            ?.also { jwtToken -> if (jwtToken.isNotEmpty()) {
                `$httpRequest`.header(HttpHeaders.Authorization, "Bearer $jwtToken") }
            }
        // With no stored tenant, providerId falls back to FENDEVIK.
        val provider = localUserSource.tenant.firstOrNull() ?: Tenant.FENDEVIK
        `$httpRequest`.header("providerId", provider.id)
        // The declared return type decides how the response body is deserialized.
        val `$httpClientCall` = HttpStatement(`$httpRequest`, client).execute()
        return `$httpClientCall`.body()
    }
}

/** Removes a membership. */
suspend fun CouponsApiDependencies.fetchProviderMembership(membershipId: Int): MembershipResponseDto =
    DeleteMembershipCall(this, membershipId).deleteMembership()
