/*
 * Sends the three registration calls (account creation, OTP request, phone-number activation) and
 * decodes each reply into its response type. Each public method only picks the HTTP method, path,
 * auth type and body, then hands off to send. send builds the whole request: it reads the stored
 * user, version code, token and tenant from the LocalUserSource taken from Koin, adds them as
 * headers, executes the call through the injected HttpClient and decodes the body.
 */
package net.fendevik.feature.auth

import android.content.Context

import io.ktor.client.HttpClient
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
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.auth.data.remote.dto.register.GenderDto
import net.fendevik.feature.auth.data.remote.dto.register.RegisterRequestDto
import net.fendevik.feature.auth.data.remote.dto.register.RegisterResponseDto
import net.fendevik.feature.auth.data.remote.dto.register.sendotp.SendRegisterOtpRequestDto
import net.fendevik.feature.auth.data.remote.dto.register.sendotp.SendRegisterOtpResponseDto
import net.fendevik.feature.auth.data.remote.dto.register.verifyphonenumber.VerifyPhoneNumberRequestDto
import net.fendevik.feature.auth.data.remote.dto.register.verifyphonenumber.VerifyPhoneNumberResponseDto

import org.koin.java.KoinJavaComponent

/**
 * Holds no mutable state of its own; every call reads fresh values from the local user source.
 */
class RegistrationRemoteDataSource(
    val client: HttpClient,
    val networkConfig: NetworkConfig,
    val context: Context
) : AuthSideEffect {
    /**
     * Builds the request with four zero values and GenderDto.UNSPECIFIED, and upper-cases the
     * country code, so "ir" is sent as "IR".
     */
    override suspend fun register(
        name: String,
        password: String,
        mobile: String,
        countryCode: String,
    ): RegisterResponseDto {
        return send(
            method = HttpMethod.Post,
            path = "v2/registration",
            authType = AuthType.ACCESS_TOKEN,
            body = RegisterRequestDto(
                0,
                0,
                0,
                0,
                GenderDto.UNSPECIFIED,
                context.getAndroidId(),
                countryCode.uppercase(),
                mobile,
                name,
                password,
            ),
        )
    }

    /**
     * Asks for an activation token for the given userId using POST.
     */
    override suspend fun sendRegisterOtp(
        userId: Long,
    ): SendRegisterOtpResponseDto {
        return send(
            method = HttpMethod.Post,
            path = "v2/registration/activate/token",
            authType = AuthType.ACCESS_TOKEN,
            body = SendRegisterOtpRequestDto(userId),
        )
    }

    /**
     * Uses PUT rather than POST, sending the token and userId together to activate the account.
     */
    override suspend fun verifyPhoneNumber(
        token: String,
        userId: Long
    ): VerifyPhoneNumberResponseDto {
        return send(
            method = HttpMethod.Put,
            path = "v2/registration/activate",
            authType = AuthType.ACCESS_TOKEN,
            body = VerifyPhoneNumberRequestDto(token, userId),
        )
    }

    /**
     * Inline with reified Req and Res so that setBody and body() can see the concrete types for
     * serialization.
     */
    private suspend inline fun <reified Req : Any, reified Res> send(
        method: HttpMethod,
        path: String,
        authType: AuthType,
        body: Req,
    ): Res {
        val json = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = method
        val baseUrl = networkConfig.baseUrlV2
        if (baseUrl != null) {
            // Joins the two strings directly with no separator added, so baseUrlV2 must end in a
            // slash for the path to follow it.
            builder.url(baseUrl + path)
        } else {
            // When no base URL is configured, only the encoded path is set on the builder.
            builder.url.encodedPath = path
        }

        val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        // firstOrNull takes only the first emitted value, so a missing user leaves userId null.
        val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
        // Falls back to a fixed version code when none is stored
        val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, json, json, versionCode, userId))

        // ACCESS_TOKEN reads the stored access token and JWT reads the stored JWT token, and
        // either may be null.
        val authToken = when (authType) {
            AuthType.ACCESS_TOKEN ->
                resolveLocalUserSource(localUserSource).getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT ->
                resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
        }
        // A null or empty token means no Authorization header is added, so the request still goes
        // out without one.
        if (!authToken.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $authToken")
        }

        val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
        // The providerId header is always sent, using Tenant.FENDEVIK when no tenant is stored.
        builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)

        builder.setBody(body)
        // Executes the request with the injected client and decodes the response body into Res.
        return HttpStatement(builder, client).execute().body()
    }
}
