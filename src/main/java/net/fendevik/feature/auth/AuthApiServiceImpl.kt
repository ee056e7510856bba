/*
 * Runs the two password-reset calls against the v2 registration API: one asks for an OTP for a
 * mobile number, the other sends the new password with an OTP. Each method builds a request DTO
 * from its arguments and chooses the URL from the optional v2 base URL. It then fills the headers
 * from locally stored data, read through a Koin-injected LocalUserSource, and decodes the response
 * body into the matching response DTO. The class keeps no state between calls, and each call reads
 * the stored user id, version code, access token and tenant again.
 */
package net.fendevik.feature.auth

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.encodedPath
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.auth.data.remote.dto.resetpassword.ResetPasswordRequestDto
import net.fendevik.feature.auth.data.remote.dto.resetpassword.ResetPasswordResponseDto
import net.fendevik.feature.auth.data.remote.dto.sendresetpasswordotp.SendResetPasswordOtpRequestedDto
import net.fendevik.feature.auth.data.remote.dto.sendresetpasswordotp.SendResetPasswordOtpResponseDto
import org.koin.java.KoinJavaComponent

/**
 * client sends the requests and decodes the responses; networkConfig supplies the optional v2 base
 * URL.
 */
internal class AuthApiServiceImpl(
    private val client: HttpClient,
    private val networkConfig: NetworkConfig,
) : AuthNavigation {
    override suspend fun sendResetPasswordOtp(
        mobile: String,
        countryCode: String,
    ): SendResetPasswordOtpResponseDto {
        // The country code is sent uppercased, so "gb" becomes "GB".
        val lowercaseCountryCode = countryCode.uppercase()
        val params =
          SendResetPasswordOtpRequestedDto(
            false,
            lowercaseCountryCode,
            mobile,
          )
        // body() decodes the response into SendResetPasswordOtpResponseDto.
        return this.client.post {
            val baseUrlV2 = networkConfig.baseUrlV2
            if (baseUrlV2 != null) {
                url(baseUrlV2 + "v2/registration/resetPassword/token")
            } else {
                // Without a base URL, only the path is set, and scheme and host come from whatever
                // the client already supplies.
                url.encodedPath = "v2/registration/resetPassword/token"
            }
            // Koin's inject returns a Lazy, and resolveLocalUserSource is applied to it before
            // every read below.
            val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
            // firstOrNull takes only the first value the flow emits, so userId is null when no
            // user is stored or the flow emits nothing.
            val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
            // Fallback version code when none is stored
            val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
            // Both content-type arguments are JSON, and the possibly null userId is passed on as
            // it is.
            headers(
                DefaultHeadersConfigurer(
                    this,
                    ContentType.Application.Json,
                    ContentType.Application.Json,
                    versionCode,
                    userId,
                )
            )
            // authType is fixed here, so the token comes from the stored access token.
            val authType = AuthType.ACCESS_TOKEN
            val token = when (authType) {
                AuthType.ACCESS_TOKEN ->
                    resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT ->
                    resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
            }
            // A null or empty token leaves out the Authorization header, so the request still goes
            // out without login.
            if (!token.isNullOrEmpty()) {
                header(HttpHeaders.Authorization, "Bearer $token")
            }
            val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
            // providerId is always sent; when no tenant is stored it falls back to Tenant.FENDEVIK's
            // id.
            header("providerId", (tenant ?: Tenant.FENDEVIK).id)
            // setBody comes after all the headers are set, inside the same request builder.
            setBody(params)
        }.body()
    }

    /**
     * Works like sendResetPasswordOtp, with the same URL choice and headers, but sends a PUT to
     * the reset path with the country code, mobile, password and otp in the body.
     */
    override suspend fun resetPassword(
        mobile: String,
        countryCode: String,
        password: String,
        otp: String,
    ): ResetPasswordResponseDto {
        // The country code is uppercased here too, matching the OTP request.
        val lowercaseCountryCode = countryCode.uppercase()
        val params = ResetPasswordRequestDto(
            lowercaseCountryCode,
            mobile,
            password,
            otp,
        )
        // The response is decoded into ResetPasswordResponseDto.
        return this.client.put {
            val baseUrlV2 = networkConfig.baseUrlV2
            if (baseUrlV2 != null) {
                url(baseUrlV2 + "v2/registration/resetPassword")
            } else {
                url.encodedPath = "v2/registration/resetPassword"
            }
            val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
            val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
            // Fallback version code when none is stored
            val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
            headers(
                DefaultHeadersConfigurer(
                    this,
                    ContentType.Application.Json,
                    ContentType.Application.Json,
                    versionCode,
                    userId,
                )
            )
            val authType = AuthType.ACCESS_TOKEN
            val token = when (authType) {
                AuthType.ACCESS_TOKEN ->
                    resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT ->
                    resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
            }
            if (!token.isNullOrEmpty()) {
                header(HttpHeaders.Authorization, "Bearer $token")
            }
            val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
            // When no tenant is stored, this header also falls back to Tenant.FENDEVIK's id.
            header("providerId", (tenant ?: Tenant.FENDEVIK).id)
            setBody(params)
        }.body()
    }

}
