/*
 * Fetches the current user's coupons over HTTP with Ktor and decodes the reply into
 * MyCouponsResponseDto. Each call builds a fresh GET request and fills its headers from the user,
 * version, JWT and tenant held in LocalUserSource. It then runs the request on the injected
 * client, so the headers reflect stored state at call time.
 */
package net.fendevik.feature.coupons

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
import net.fendevik.feature.coupons.data.remote.dto.MyCouponsResponseDto

import org.koin.java.KoinJavaComponent

class MyCouponsRemoteDataSource(
    private val httpClient: HttpClient, private val networkConfig: NetworkConfig,
) : CouponsContract {
    /**
     * Suspends until each user flow yields its first value, so a flow that never emits or
     * completes stalls the request.
     */
    override suspend fun fetchMyCoupons(): MyCouponsResponseDto {
        val statement = HttpStatement(
            HttpRequestBuilder().apply {
                method = HttpMethod.Get

                // Without a base URL only the encoded path is set
                val baseUrl = networkConfig.baseUrlV3
                // The path is joined to baseUrlV3 by plain string concatenation, so the base must
                // end in a slash.
                if (baseUrl != null) {
                    url(baseUrl + "VoucherService/coupon/user-coupons")
                } else {
                    url.encodedPath = "VoucherService/coupon/user-coupons"
                }

                //Inject shared LocalUserSource
                val localUserSource: LocalUserSource by KoinJavaComponent.inject(LocalUserSource::class.java)

                // A missing stored user leaves userId null, and the configurer gets that null.
                val userId = localUserSource.user.firstOrNull()?.userId
                // Update version code in header
                val versionCode =
                    localUserSource.versionCode.firstOrNull()
                        ?: DEFAULT_VERSION_CODE
                // The shared configurer gets this builder, JSON content and accept types, the
                // version code and the user id.
                headers(
                    DefaultHeadersConfigurer(
                        requestBuilder = this,
                        contentType = ContentType.Application.Json,
                        accept = ContentType.Application.Json,
                        appVersion = versionCode,
                        userId = userId
                    )
                )


                // Update auth in header
                val jwtToken = localUserSource.jwtToken.firstOrNull()?.jwtToken
                // A null or empty token adds no Authorization header, rather than sending a bare
                // "Bearer ".
                if (!jwtToken.isNullOrEmpty()) {
                    header(HttpHeaders.Authorization, "Bearer $jwtToken")
                }

                // Update provider in header
                header(
                    "providerId",
                    (localUserSource.tenant.firstOrNull() ?: Tenant.FENDEVIK).id
                )
            },
            httpClient,
        )
        // execute sends the request, and body throws if the reply cannot be read as
        // MyCouponsResponseDto.
        return statement.execute().body<MyCouponsResponseDto>()
    }
}
