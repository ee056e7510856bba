/*
 * Builds and runs one PATCH request that sends a plan id and a month count as a JSON body, then
 * decodes the reply as a membership response. The invoke method builds the URL from the configured
 * base URL and reads the user id, version code, token and tenant from a local user source that it
 * gets through Koin. It then passes the finished builder to the shared client. Each read takes
 * only the first value that the source's flow gives.
 */
package net.fendevik.feature.coupons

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
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.coupons.data.remote.dto.provider.request.DefaultMembershipBodyDto
import net.fendevik.feature.coupons.data.remote.dto.provider.response.MembershipResponseDto
import org.koin.java.KoinJavaComponent

/**
 * Sends a PATCH to the provider membership endpoint with the default headers,
 * the user's token, the tenant's provider id and the membership body.
 */
internal class MembershipPatchLambda(
    private val deps: CouponsApiDependencies,
    private val planId: Int,
    private val months: Int,
) {
    suspend operator fun invoke(): MembershipResponseDto {
        val client = deps.client
        val baseUrlV3 = deps.networkConfig.baseUrlV3
        // Fixed to JWT, so the null check below always passes and only the JWT branch is taken.
        val authType: AuthType? = AuthType.JWT
        val body = DefaultMembershipBodyDto(planId, months)
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json

        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Patch
        // The path is joined to the base URL as plain text, so the base URL must end with a slash
        // to form a valid URL.
        if (baseUrlV3 != null) {
            builder.url(baseUrlV3 + "order-earning/api/v1/provider/membership")
        } else {
            builder.url.encodedPath = "order-earning/api/v1/provider/membership"
        }

        // One lazy handle is passed to every resolve call below.
        val userSource: Lazy<LocalUserSource> = KoinJavaComponent.inject(LocalUserSource::class.java)
        // If no user is stored, userId stays null and goes to the header configurer as null.
        val userId: Long? = resolveLocalUserSource(userSource).getUser().firstOrNull()?.userId
        // Falls back to a fixed version code when none is stored
        val versionCode: Int = resolveLocalUserSource(userSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        // The default headers are set before Authorization and providerId, and both content type
        // and accept are JSON.
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))

        if (authType != null) {
            val token: String? = when (authType) {
                AuthType.ACCESS_TOKEN ->
                    resolveLocalUserSource(userSource).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT ->
                    resolveLocalUserSource(userSource).getJwtToken().firstOrNull()?.jwtToken
            }
            // A missing or empty token sends the request without an Authorization header instead
            // of failing.
            if (!token.isNullOrEmpty()) {
                builder.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }

        val tenant = resolveLocalUserSource(userSource).getTenant().firstOrNull()
        // With no stored tenant, providerId falls back to Tenant.FENDEVIK, so the header is always
        // set.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        builder.setBody(body)

        // The response status is not checked before the body is read.
        val response = HttpStatement(builder, client).execute()
        // A null body makes the cast to the non-null type throw instead of returning a value.
        return response.call.bodyNullable(typeInfo<MembershipResponseDto>()) as MembershipResponseDto
    }
}

/** Makes a membership the provider's default one. */
suspend fun CouponsApiDependencies.fetchRestaurantMembership(providerId: Int, membershipId: Int): MembershipResponseDto =
    MembershipPatchLambda(this, providerId, membershipId)()
