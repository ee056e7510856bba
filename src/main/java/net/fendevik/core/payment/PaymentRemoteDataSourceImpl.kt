/*
 * Sends the payment HTTP calls through a Ktor HttpClient: saving and deleting cards, listing
 * payment methods, paying and subscribing. Each method builds its request in the same order. It
 * sets the verb and resolves the path against networkConfig.baseUrlV3, adds default, Bearer and
 * tenant headers from a LocalUserSource looked up through Koin, then applies query parameters or a
 * JSON body. It then executes the request and decodes the response into the declared return type.
 * The country code for query parameters and the subscription body always comes from
 * localConfigSource through CountryCodeLambda.
 */
package net.fendevik.core.payment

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
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.models.AuthType
import net.fendevik.core.payment.data.remote.dto.request.PayRequestDto
import net.fendevik.core.payment.data.remote.dto.request.SubscriptionRequestDto
import net.fendevik.core.payment.data.remote.dto.response.AddCardResponseDto
import net.fendevik.core.payment.data.remote.dto.response.PayResponseDto
import net.fendevik.core.payment.data.remote.dto.response.PaymentMethodResponseDto
import net.fendevik.core.payment.data.remote.dto.response.SubscriptionResponseDto
import org.koin.java.KoinJavaComponent

/**
 * Implements PaymentIntent and keeps only val fields, so no call depends on another having run
 * first.
 */
internal class PaymentRemoteDataSourceImpl(
    private val client: HttpClient,
    private val networkConfig: NetworkConfig,
    internal val localConfigSource: LocalConfigSource,
) : PaymentIntent {

    /**
     * The LocalConfigSource receiver is never referenced; CountryCodeLambda is built from the
     * enclosing instance and invoked at once, so the result does not depend on which receiver is
     * used.
     */
    private suspend fun LocalConfigSource.getDefaultOrFirstCountryCode() = CountryCodeLambda(this@PaymentRemoteDataSourceImpl)()

    /**
     * GET to the save-card path with countryCode and division as query parameters; the response is
     * decoded as AddCardResponseDto.
     */
    override suspend fun addCard(division: String): AddCardResponseDto {
        // Fixed to JWT, so the when below always reads the JWT token and the ACCESS_TOKEN branch
        // is never taken here.
        val authType = AuthType.JWT
        // Stored now but applied only after the URL and headers are set, so its parameters are
        // appended to the already resolved URL.
        val block: HttpRequestBuilder.() -> Unit = {
            url {
                // The builder lambda is not a suspend function, so runBlocking is needed to call
                // the suspend lookup; it blocks the calling thread until the country code is
                // returned.
                parameters.append("countryCode", runBlocking { localConfigSource.getDefaultOrFirstCountryCode() })
                parameters.append("division", division)
            }
        }
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        // With a base URL the path is joined by plain concatenation, which adds no separator, so
        // baseUrlV3 must end with its own slash.
        val baseUrl = networkConfig.baseUrlV3
        if (baseUrl != null) {
            builder.url(baseUrl + "payment-middleware/api/payment-methods/save-card")
        } else {
            // Without a base URL only the encoded path is set, leaving protocol and host to
            // whatever the builder or client supplies.
            builder.url.encodedPath = "payment-middleware/api/payment-methods/save-card"
        }
        // inject returns a lazy delegate, resolved from Koin on its first use on the next line and
        // once per call of this method.
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        // firstOrNull takes only the first emission of the user flow; with no stored user, userId
        // is null and goes to DefaultHeadersConfigurer as null.
        val userId = localUserSource.getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        // Default headers are applied before Authorization and tenant are added, so those two are
        // appended after whatever the configurer sets.
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
        }
        // A missing or empty JWT leaves out the Authorization header, and the request is still
        // sent.
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        // A missing stored tenant falls back to Tenant.FENDEVIK, so the header is always sent.
        builder.header("tenant", (tenant ?: Tenant.FENDEVIK).id)
        builder.block()
        // execute sends the request and body decodes the response into this method's return type.
        return HttpStatement(builder, client).execute().body()
    }

    /**
     * Same pipeline as addCard with DELETE on the card path, adding savedCardId as a third query
     * parameter; the response body is decoded as a Boolean.
     */
    override suspend fun deleteCard(division: String, savedCardId: String): Boolean {
        val authType = AuthType.JWT
        val block: HttpRequestBuilder.() -> Unit = {
            url {
                parameters.append("countryCode", runBlocking { localConfigSource.getDefaultOrFirstCountryCode() })
                parameters.append("division", division)
                parameters.append("savedCardId", savedCardId)
            }
        }
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Delete
        val baseUrl = networkConfig.baseUrlV3
        if (baseUrl != null) {
            builder.url(baseUrl + "payment-middleware/api/payment-methods/card")
        } else {
            builder.url.encodedPath = "payment-middleware/api/payment-methods/card"
        }
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
        }
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        // Same fallback as in addCard, so every request carries a tenant header.
        builder.header("tenant", (tenant ?: Tenant.FENDEVIK).id)
        builder.block()
        return HttpStatement(builder, client).execute().body()
    }

    /**
     * GET listing payment methods for a division, optionally narrowed to one restaurant.
     */
    override suspend fun getPaymentMethods(
        division: String,
        restaurantId: Int?,
    ): List<PaymentMethodResponseDto> {
        val authType = AuthType.JWT
        val block: HttpRequestBuilder.() -> Unit = {
            url {
                parameters.append("countryCode", runBlocking { localConfigSource.getDefaultOrFirstCountryCode() })
                parameters.append("division", division)
                // A null restaurantId omits the parameter entirely rather than sending an empty
                // value.
                if (restaurantId != null) {
                    parameters.append("restaurantId", restaurantId.toString())
                }
            }
        }
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        val baseUrl = networkConfig.baseUrlV3
        if (baseUrl != null) {
            builder.url(baseUrl + "payment-middleware/api/payment-methods")
        } else {
            builder.url.encodedPath = "payment-middleware/api/payment-methods"
        }
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
        }
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        builder.header("tenant", (tenant ?: Tenant.FENDEVIK).id)
        builder.block()
        return HttpStatement(builder, client).execute().body()
    }

    /**
     * Uses the new-order v4 path instead of payment-middleware and sends no division, only
     * countryCode and an optional restaurantId.
     */
    override suspend fun getNewOrderPaymentMethods(restaurantId: Int?): List<PaymentMethodResponseDto> {
        val authType = AuthType.JWT
        val block: HttpRequestBuilder.() -> Unit = {
            url {
                parameters.append("countryCode", runBlocking { localConfigSource.getDefaultOrFirstCountryCode() })
                if (restaurantId != null) {
                    parameters.append("restaurantId", restaurantId.toString())
                }
            }
        }
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Get
        val baseUrl = networkConfig.baseUrlV3
        if (baseUrl != null) {
            builder.url(baseUrl + "new-order/api/v4/payment-methods")
        } else {
            builder.url.encodedPath = "new-order/api/v4/payment-methods"
        }
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
        }
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        builder.header("tenant", (tenant ?: Tenant.FENDEVIK).id)
        builder.block()
        // Decoded as a list of PaymentMethodResponseDto, the same element type as
        // getPaymentMethods.
        return HttpStatement(builder, client).execute().body()
    }

    /**
     * POST that sends the caller's dto unchanged as the body; unlike the other calls, no query
     * parameters and no country code are added.
     */
    override suspend fun pay(dto: PayRequestDto): PayResponseDto {
        val authType = AuthType.JWT
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        val baseUrl = networkConfig.baseUrlV3
        if (baseUrl != null) {
            builder.url(baseUrl + "payment-middleware/api/pay")
        } else {
            builder.url.encodedPath = "payment-middleware/api/pay"
        }
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
        }
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        builder.header("tenant", (tenant ?: Tenant.FENDEVIK).id)
        // The body is set last, after every header, and there is no block step in this method.
        builder.setBody(dto)
        return HttpStatement(builder, client).execute().body()
    }

    /**
     * POST to the Subscription path whose body is the caller's dto with its country replaced.
     */
    override suspend fun subscribe(dto: SubscriptionRequestDto): SubscriptionResponseDto {
        val authType = AuthType.JWT
        // copy leaves the caller's dto untouched; whatever country it held is replaced by the
        // locally resolved code, read here through runBlocking before any header work.
        val body = dto.copy(
            country = runBlocking { localConfigSource.getDefaultOrFirstCountryCode() },
        )
        val contentType = ContentType.Application.Json
        val accept = ContentType.Application.Json
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        val baseUrl = networkConfig.baseUrlV3
        if (baseUrl != null) {
            builder.url(baseUrl + "payment-middleware/api/Subscription")
        } else {
            builder.url.encodedPath = "payment-middleware/api/Subscription"
        }
        val localUserSource: LocalUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.getUser().firstOrNull()?.userId
        // Fallback version code when none is stored
        val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
        builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
        }
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }
        val tenant = localUserSource.getTenant().firstOrNull()
        builder.header("tenant", (tenant ?: Tenant.FENDEVIK).id)
        // The copied body is sent, not the original dto.
        builder.setBody(body)
        // Decoded as SubscriptionResponseDto; failures from execute or decoding are not caught
        // here and reach the caller.
        return HttpStatement(builder, client).execute().body()
    }
}
