/*
 * Wraps the authentication endpoints (pre-auth, OTP resend, password login, notification-token
 * registration and JWT fetch) around a shared Ktor HttpClient and decodes each response into its
 * DTO. Every method builds its request in the same order: pick the URL from
 * NetworkConfig.baseUrlV2 or fall back to a bare encoded path, then resolve a LocalUserSource
 * through Koin. It then reads the user id, version code, token and tenant, and applies the default
 * headers, an optional Bearer header and a providerId header. Login instead posts form parameters
 * with a password grant and a Basic Authorization header. Stored values are read with firstOrNull,
 * so a request uses the first value each flow emits while it is being built, or null if the flow
 * completes empty.
 */
package net.fendevik.feature.auth

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.submitForm
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder
import io.ktor.http.encodedPath
import io.ktor.http.parameters

import java.util.Locale

import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.auth.data.remote.dto.login.GetJwtTokenResponseDto
import net.fendevik.feature.auth.data.remote.dto.login.LoginResponseDto
import net.fendevik.feature.auth.data.remote.dto.preauth.PreAuthRequestDto
import net.fendevik.feature.auth.data.remote.dto.preauth.PreAuthResponseDto
import net.fendevik.feature.auth.data.remote.dto.registernotificationtoken.RegisterNotificationTokenRequestDto
import net.fendevik.feature.auth.data.remote.dto.registernotificationtoken.RegisterNotificationTokenResponseDto
import net.fendevik.feature.auth.data.remote.dto.resendOtp.ResendOtpRequestDto
import net.fendevik.feature.auth.data.remote.dto.resendOtp.ResendOtpResponseDto

import org.koin.java.KoinJavaComponent

/**
 * Implements AuthContract with one suspend function per endpoint; each call suspends for the HTTP
 * round trip and for reading the stored user values.
 */
internal class AuthRemoteSourceImpl(
    private val client: HttpClient,
    private val networkConfig: NetworkConfig
) : AuthContract {

    companion object {
        /**
         * Adds the three OAuth password-grant form fields used by login; the values are appended
         * as given, and the form encoding itself is done by submitForm.
         */
        private fun ParametersBuilder.appendPasswordGrant(
            username: String,
            password: String
        ) {
            // Lowercasing with Locale.ROOT makes the result "password" whatever the device's
            // default locale is.
            val grantType = "PASSWORD".lowercase(Locale.ROOT)
            append("grant_type", grantType)
            append("username", username)
            append("password", password)
        }

        /**
         * The configured token is placed after "Basic " exactly as stored; no Base64 encoding
         * happens here.
         */
        private fun HttpRequestBuilder.applyBasicAuth(networkConfig: NetworkConfig) {
            val basicAuthToken = networkConfig.defaultAuthorizationToken
            header(HttpHeaders.Authorization, "Basic $basicAuthToken")
        }
    }

    /**
     * Posts the mobile number wrapped in PreAuthRequestDto and decodes the reply body into
     * PreAuthResponseDto.
     */
    override suspend fun preAuth(mobile: String): PreAuthResponseDto = client.request {
        // Fixed to ACCESS_TOKEN, so the when below reads the stored access token, not the JWT.
        val authType: AuthType? = AuthType.ACCESS_TOKEN
        val requestContentType = ContentType.Application.Json
        val acceptContentType = ContentType.Application.Json
        method = HttpMethod.Post
        val baseUrlV2 = networkConfig.baseUrlV2
        if (baseUrlV2 != null) {
            url("${baseUrlV2}v2/user/pre-auth")
        } else {
            // With no V2 base, only the path is set, and host and scheme come from whatever
            // defaults the client has.
            url.encodedPath = "v2/user/pre-auth"
        }
        // The delegate resolves LocalUserSource from Koin on first use, which is the next line,
        // and this happens again on every request.
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val loggedInUserId = localUserSource.getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        // The configurer receives both JSON content types, the version code and the user id, which
        // is null when no user is stored.
        headers(DefaultHeadersConfigurer(this, requestContentType, acceptContentType, versionCode, loggedInUserId))
        if (authType != null) {
            val bearerToken = when (authType) {
                AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
            }
            // A missing or empty token means no Authorization header is added, and the request is
            // still sent.
            if (!bearerToken.isNullOrEmpty()) {
                header(HttpHeaders.Authorization, "Bearer $bearerToken")
            }
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        // With no stored tenant the request is tagged with the Tenant.FENDEVIK id.
        header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        setBody(PreAuthRequestDto(mobile))
    }.body()

    /**
     * Follows the same header sequence as preAuth, against the resend-otp path, with the mobile
     * number wrapped in ResendOtpRequestDto.
     */
    override suspend fun resendOtp(mobile: String): ResendOtpResponseDto = client.request {
        val authType: AuthType? = AuthType.ACCESS_TOKEN
        val requestContentType = ContentType.Application.Json
        val acceptContentType = ContentType.Application.Json
        method = HttpMethod.Post
        val baseUrlV2 = networkConfig.baseUrlV2
        if (baseUrlV2 != null) {
            url("${baseUrlV2}v2/user/resend-otp")
        } else {
            url.encodedPath = "v2/user/resend-otp"
        }
        // Resolved lazily from Koin on each call, just as in preAuth.
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val loggedInUserId = localUserSource.getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        headers(DefaultHeadersConfigurer(this, requestContentType, acceptContentType, versionCode, loggedInUserId))
        if (authType != null) {
            val bearerToken = when (authType) {
                AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
            }
            if (!bearerToken.isNullOrEmpty()) {
                header(HttpHeaders.Authorization, "Bearer $bearerToken")
            }
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        // Falls back to the Tenant.FENDEVIK id when no tenant is stored, matching preAuth.
        header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        setBody(ResendOtpRequestDto(mobile))
    }.body()

    /**
     * submitForm sends the grant fields as a URL-encoded form body, and the block below then adds
     * the URL and headers.
     */
    override suspend fun login(
        username: String,
        password: String
    ): LoginResponseDto = client.submitForm(
        formParameters = parameters {
            appendPasswordGrant(username, password)
        }
    ) {
        // Null skips the Bearer block entirely, so Authorization comes only from applyBasicAuth at
        // the end.
        val authType: AuthType? = null
        val requestContentType = ContentType.Application.Json
        val acceptContentType = ContentType.Application.Json
        method = HttpMethod.Post
        val baseUrlV2 = networkConfig.baseUrlV2
        if (baseUrlV2 != null) {
            url("${baseUrlV2}oauth/token")
        } else {
            // With no V2 base, the token endpoint path is set on its own, the same as in the other
            // methods.
            url.encodedPath = "oauth/token"
        }
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val loggedInUserId = localUserSource.getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        headers(DefaultHeadersConfigurer(this, requestContentType, acceptContentType, versionCode, loggedInUserId))
        if (authType != null) {
            val bearerToken = when (authType) {
                AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
            }
            if (!bearerToken.isNullOrEmpty()) {
                header(HttpHeaders.Authorization, "Bearer $bearerToken")
            }
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        header("providerId", (tenant ?: Tenant.FENDEVIK).id)
        // Called after the default headers and providerId, so the Basic credential is the
        // Authorization value this request carries.
        applyBasicAuth(networkConfig)
    }.body()

    /**
     * Registers a device push token for the given user, sending the fixed platform string
     * "android" in the request DTO.
     */
    override suspend fun registerNotificationToken(
        userId: String,
        deviceToken: String
    ): RegisterNotificationTokenResponseDto = client.request {
        val authType: AuthType? = AuthType.ACCESS_TOKEN
        val requestContentType = ContentType.Application.Json
        val acceptContentType = ContentType.Application.Json
        method = HttpMethod.Post
        val baseUrlV2 = networkConfig.baseUrlV2
        if (baseUrlV2 != null) {
            url("${baseUrlV2}v2/auth/tokens")
        } else {
            url.encodedPath = "v2/auth/tokens"
        }
        // Injected lazily per request, like the other methods.
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val loggedInUserId = localUserSource.getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        headers(DefaultHeadersConfigurer(this, requestContentType, acceptContentType, versionCode, loggedInUserId))
        if (authType != null) {
            val bearerToken = when (authType) {
                AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
            }
            // With no stored access token, the registration is sent without a Bearer header.
            if (!bearerToken.isNullOrEmpty()) {
                header(HttpHeaders.Authorization, "Bearer $bearerToken")
            }
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        header("providerId", (tenant ?: Tenant.FENDEVIK).id)

        // The body holds the user id from the argument, not the stored loggedInUserId that goes
        // into the default headers.
        setBody(
            RegisterNotificationTokenRequestDto(
                userId,
                deviceToken,
                "android"
            )
        )
    }.body()

    /**
     * Sends a GET with no body, authorised by the stored access token, and decodes the reply as
     * GetJwtTokenResponseDto.
     */
    override suspend fun getJwtToken2() : GetJwtTokenResponseDto = client.request {
        val authType: AuthType? = AuthType.ACCESS_TOKEN
        val requestContentType = ContentType.Application.Json
        val acceptContentType = ContentType.Application.Json
        method = HttpMethod.Get
        val baseUrlV2 = networkConfig.baseUrlV2
        if (baseUrlV2 != null) {
            url("${baseUrlV2}v2/auth/jwt/token")
        } else {
            url.encodedPath = "v2/auth/jwt/token"
        }
        // Resolved from Koin on every call, as in the methods above.
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val loggedInUserId = localUserSource.getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        headers(DefaultHeadersConfigurer(this, requestContentType, acceptContentType, versionCode, loggedInUserId))
        if (authType != null) {
            val bearerToken = when (authType) {
                // ACCESS_TOKEN is the branch taken, so this JWT request is authorised by the
                // stored access token.
                AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
                AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
            }
            if (!bearerToken.isNullOrEmpty()) {
                header(HttpHeaders.Authorization, "Bearer $bearerToken")
            }
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        // Uses the same tenant fallback as the other requests, and this header is the last one set
        // before the request is sent.
        header("providerId", (tenant ?: Tenant.FENDEVIK).id)

    }.body()

}
