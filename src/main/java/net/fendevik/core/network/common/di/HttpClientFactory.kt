/*
 * Builds the Ktor HttpClient used by the network layer from an engine, a Json instance,
 * NetworkConfig and LocalUserSource. createHttpClient passes the client's config block to
 * configureClient. configureClient installs timeouts, JSON content negotiation, response
 * validation, optional logging and bearer auth, in that order. The user source is reached only
 * through two blocking wrappers. One is handed to NetworkErrorHandler as its logout action. The
 * other stores the tokens that BearerTokenRefresher passes to its save callback.
 */
package net.fendevik.core.network.common.di

import android.content.Context
import com.pluto.plugins.network.interceptors.ktor.PlutoKtorInterceptor
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.auth.AuthConfig
import io.ktor.client.plugins.auth.providers.BearerAuthConfig
import io.ktor.client.plugins.auth.providers.bearer
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.LoggingConfig
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.encodedPath
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.utils.canBeLogged
import java.util.concurrent.TimeUnit

fun createHttpClient(
    context: Context,
    httpClientEngine: HttpClientEngine,
    json: Json,
    networkConfig: NetworkConfig,
    userDataSource: LocalUserSource
): HttpClient {
    return HttpClient(httpClientEngine) {
        configureClient(
            json = json,
            context = context,
            config = networkConfig,
            source = userDataSource,
            httpClientConfig = this
        )
    }
}

private fun configureClient(
    json: Json,
    context: Context,
    config: NetworkConfig,
    source: LocalUserSource,
    httpClientConfig: HttpClientConfig<*>
) {
    with(httpClientConfig) {
        // With expectSuccess on, non-2xx responses throw instead of returning normally, which lets
        // the exception handler installed below receive them.
        expectSuccess = true

        installBackendSetting()

        installHttpTimeout(httpClientConfig)
        installContentNegotiation(httpClientConfig, json)

        installResponseValidator(httpClientConfig, context, json, { logoutBlocking(source) })

        installLogging(httpClientConfig)

        installAuth(
            httpClientConfig = httpClientConfig,
            baseUrl = config.baseUrlV2,
            saveJwtToken = { saveJwtTokenBlocking(source, it) }
        )
    }
}

private fun installHttpTimeout(config: HttpClientConfig<*>) {
    fun applyTimeouts(config: HttpTimeoutConfig) {
        config.apply {
            // 60 seconds becomes 60000 ms, and that one value is used for the connect,
            // whole-request and socket limits alike.
            val millis = TimeUnit.SECONDS.toMillis(60)
            connectTimeoutMillis = millis
            requestTimeoutMillis = millis
            socketTimeoutMillis = millis
        }
    }
    config.install(HttpTimeout) { applyTimeouts(this) }
}

private fun installContentNegotiation(config: HttpClientConfig<*>, json: Json) {
    fun configureJson(config: ContentNegotiationConfig) {
        config.json(json)
    }
    config.install(ContentNegotiation) { configureJson(this) }
}

private fun installResponseValidator(
    config: HttpClientConfig<*>,
    context: Context,
    json: Json,
    logout: () -> Unit
) {
    // ResponseLogger is called on each response. NetworkErrorHandler is called with each exception
    // a call throws and its request, and it is given the context, Json and the blocking logout
    // action.
    fun configureResponseValidator(config: HttpCallValidatorConfig) {
        with(config) {
            validateResponse(ResponseLogger())
            handleResponseExceptionWithRequest(NetworkErrorHandler(context, json, logout))
        }
    }

    config.HttpResponseValidator { configureResponseValidator(this) }
}

// Requests whose path contains one of these are not sent with the bearer token up front.
private val noAuthPaths: List<String> = listOf(
    "auth/getSheduleOrderDates",
    "m_addUserDeliveryAddress",
    "m_userdeliveryaddress",
    "order/m_deleteDeliveryAddress",
    "api/address/address-by-geocode",
    "auth/delivery-tier/delivery-charge/calculate-N",
    "m_getAppConfig",
    "locations/driver",
    "auth/missing-item",
    "auth/order/tip",
    "auth/wallet/pay",
    "auth/order",
    "auth-module",
    "v2/user/pre-auth",
    "v2/user/resend-otp",
    "oauth/token",
    "v2/auth/tokens",
    "v2/registration",
    "v2/registration/activate/token",
    "v2/registration/activate",
    "v2/registration/resetPassword",
    "v2/registration/resetPassword/token",
    "v2/auth/jwt/token",
    "v2/auth/customers/me",
)

private fun installLogging(config: HttpClientConfig<*>) {
    fun configureLogging(config: LoggingConfig) {
        config.apply {
            level = LogLevel.ALL
            logger = NetworkLogger()
        }
    }
    // The Ktor Logging plugin at LogLevel.ALL and the Pluto interceptor are installed only when
    // canBeLogged() returns true; otherwise neither is.
    if(canBeLogged()) {
        config.Logging { configureLogging(this) }
        config.install(PlutoKtorInterceptor)
    }
}

private fun installAuth(
    httpClientConfig: HttpClientConfig<*>,
    baseUrl: String,
    saveJwtToken: (JwtTokenLocal) -> Unit
) {
    fun configureBearerAuth(config: BearerAuthConfig) {
        // Matching is a case-insensitive substring test on the encoded path. For example,
        // "/api/V2/Registration/activate" contains "v2/registration" and returns false. The
        // function returns true only when no entry matches.
        fun needsAuthToken(httpRequestBuilder: HttpRequestBuilder): Boolean {
            for (path in noAuthPaths)
                if (httpRequestBuilder.url.encodedPath
                    .contains(path, ignoreCase = true)
                ) return false
            return true
        }

        config.apply {
            // BearerTokenRefresher receives the v2 base URL and the save callback, so refreshed
            // tokens reach LocalUserSource through saveJwtTokenBlocking.
            refreshTokens(BearerTokenRefresher(baseUrl, saveJwtToken))
            // When needsAuthToken returns false, the Authorization header is left off the first
            // send of that request.
            sendWithoutRequest(::needsAuthToken)
        }
    }

    fun configureAuth(auth: AuthConfig) {
        auth.bearer { configureBearerAuth(this) }
    }

    httpClientConfig.Auth { configureAuth(this) }
}

private fun logoutBlocking(source: LocalUserSource) {
    // runBlocking blocks the calling thread until the suspending logout completes, because the
    // error handler takes a plain () -> Unit.
    runBlocking {
        source.logout()
    }
}

private fun saveJwtTokenBlocking(source: LocalUserSource, jwtToken: JwtTokenLocal) {
    // This is the same bridge for saving a token: the refresh callback is a plain (JwtTokenLocal)
    // -> Unit, so the save finishes before the callback returns.
    runBlocking {
        source.saveJwtToken(jwtToken)
    }
}
