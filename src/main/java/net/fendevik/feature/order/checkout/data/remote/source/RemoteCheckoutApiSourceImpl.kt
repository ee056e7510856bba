/*
 * Sends the checkout network calls: payment cards and methods, paying, wallet balance, cart
 * creation, order placement and earning points. Every public method follows the same order: get a
 * request builder from CartRequestFactory, set an absolute URL or a relative path, read the user,
 * app version, token and tenant from LocalUserSource, add the shared headers, add any query
 * parameters, headers or body for that call, then execute and deserialize the response. No request
 * state is kept between calls. The private companion holds the auth-mode switch and the extension
 * helpers that add each call's specific parts.
 */
package net.fendevik.feature.order.checkout.data.remote.source

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath

import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.order.cart.data.remote.source.CartRequestFactory
import net.fendevik.feature.order.checkout.data.remote.dto.UserBalanceResponseDto
import net.fendevik.feature.order.checkout.data.remote.dto.cart.CartDetailsResponseDto
import net.fendevik.feature.order.checkout.data.remote.dto.cart.CreateCartRequestDto
import net.fendevik.feature.order.checkout.data.remote.dto.pay.PayResponseDto
import net.fendevik.feature.order.checkout.data.remote.dto.pay.request.PayRequestDto
import net.fendevik.feature.order.checkout.data.remote.dto.payAndPlace.PayAndPlaceOrderRequestDto
import net.fendevik.feature.order.checkout.data.remote.dto.payAndPlace.PayAndPlaceOrderResponseDto
import net.fendevik.feature.order.checkout.data.remote.dto.paymentMethod.PaymentMethodDto
import net.fendevik.feature.order.checkout.data.remote.dto.paymentMethod.PaymentMethodResponseDto
import net.fendevik.feature.order.checkout.data.remote.dto.place.PlaceOrderRequestV2Dto
import net.fendevik.feature.order.checkout.data.remote.dto.place.PlaceOrderResponseDto
import net.fendevik.feature.order.checkout.data.remote.dto.provider.ProvidersResponseDto

import org.koin.java.KoinJavaComponent

/**
 * The constructor reads NetworkConfig only to derive the two URL fields below and does not keep
 * it. The HttpClient is shared by every call and executes each request.
 */
class RemoteCheckoutApiSourceImpl(
    private val client: HttpClient,
    networkConfig: NetworkConfig,
) : RemoteCheckoutApiSource {

    // Versioned URL built from the v2 base URL
    private val apiBaseUrlV2 = "${networkConfig.baseUrlV2}v2/"

    /**
     * Every method except getAllPaymentCards builds its URL from this value. When it is null,
     * those methods set only a relative encodedPath on the builder and do not prepend a host.
     */
    private val baseUrlV3 = networkConfig.baseUrlV3

    /**
     * Fetches the stored payment cards with a GET that has no query parameters and no body. It is
     * the only method that uses apiBaseUrlV2, so its path is built as base plus "v2/" plus
     * "auth/hpay/retrieveAllCards".
     */
    override suspend fun getAllPaymentCards(): PaymentMethodResponseDto {
        val requestBuilder = CartRequestFactory.createRequestBuilder(
            HttpMethod.Get,
        ).apply {
            // The absolute form replaces the builder's URL with the full string. The fallback sets
            // only the path, so the request keeps whatever host the factory's builder already has.
            if (apiBaseUrlV2 != null) {
                url("${apiBaseUrlV2}auth/hpay/retrieveAllCards")
            } else {
                url.encodedPath = "auth/hpay/retrieveAllCards"
            }
        }
        // The Koin lookup is a lazy delegate, so LocalUserSource is resolved on its first use in
        // the next line. It is resolved again on every call, not once per instance.
        val localUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        // firstOrNull takes the first value the flow emits and stops collecting. A flow that
        // completes with no value gives null, and userId is then passed on as null. A flow that
        // never emits keeps this call suspended.
        val userId = localUserSource.user.firstOrNull()?.userId
        // With no stored version code, the header configurer receives the constant from the
        // companion object.
        val appVersion = localUserSource.versionCode.firstOrNull() ?: DEFAULT_APP_VERSION_CODE

        // The configurer receives the builder itself along with the content types and identity
        // values, so it can write straight into the request. Headers added after this point are
        // applied on top of what it sets.
        requestBuilder.headers(
            block = DefaultHeadersConfigurer(
                requestBuilder = requestBuilder,
                contentType = ContentType.Application.Json,
                accept = ContentType.Application.Json,
                appVersion = appVersion,
                userId = userId,
            ),
        )

        // AUTH_TYPE is fixed in the companion object, so this branch always takes the same path at
        // runtime. It decides which stored token becomes the bearer value.
        val authorizationValue = when (AUTH_TYPE) {
            AuthType.ACCESS_TOKEN -> {
                // takeIf turns an empty stored token into null, so an empty string and a missing
                // token are handled the same way below.
                localUserSource.accessToken.firstOrNull()?.accessToken?.takeIf {
                    it.isNotEmpty()
                }
            }

            AuthType.JWT -> {
                localUserSource.jwtToken.firstOrNull()?.jwtToken?.takeIf {
                    it.isNotEmpty()
                }
            }
        }

        // The Authorization header is added only when a non-empty token exists. For example, a
        // stored token "abc" gives "Bearer abc". With no token, the request goes out with no
        // Authorization header instead of a bare "Bearer ".
        if (authorizationValue.isNullOrEmpty().not()) {
            requestBuilder.header(
                HttpHeaders.Authorization,
                "Bearer $authorizationValue",
            )
        }

        // With no stored tenant the request is sent as Tenant.FENDEVIK, so providerId is never
        // absent.
        val providerId = localUserSource.tenant.firstOrNull() ?: Tenant.FENDEVIK
        // Add providerId header
        requestBuilder.header("providerId", providerId.id)

        // execute runs the request on the shared client, and body deserializes the response into
        // this method's return type, which is inferred from the signature.
        return HttpStatement(requestBuilder, client).execute().body()
    }

    /**
     * GET for payment methods under "payment-middleware". Its shared steps match
     * getAllPaymentCards, but it also sends the three arguments as query parameters.
     */
    override suspend fun getPaymentMethods(
        countryCode: String?,
        division: String?,
        restaurantId: Int?,
    ): List<PaymentMethodDto> {
        val requestBuilder = CartRequestFactory.createRequestBuilder(
            HttpMethod.Get,
        ).apply {
            if (baseUrlV3 != null) {
                url("${baseUrlV3}payment-middleware/api/payment-methods")
            } else {
                url.encodedPath = "payment-middleware/api/payment-methods"
            }
        }
        val localUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.user.firstOrNull()?.userId
        val appVersion = localUserSource.versionCode.firstOrNull() ?: DEFAULT_APP_VERSION_CODE

        requestBuilder.headers(
            block = DefaultHeadersConfigurer(
                requestBuilder = requestBuilder,
                contentType = ContentType.Application.Json,
                accept = ContentType.Application.Json,
                appVersion = appVersion,
                userId = userId,
            ),
        )

        val authorizationValue = when (AUTH_TYPE) {
            AuthType.ACCESS_TOKEN -> {
                localUserSource.accessToken.firstOrNull()?.accessToken?.takeIf {
                    it.isNotEmpty()
                }
            }

            AuthType.JWT -> {
                localUserSource.jwtToken.firstOrNull()?.jwtToken?.takeIf {
                    it.isNotEmpty()
                }
            }
        }

        if (authorizationValue.isNullOrEmpty().not()) {
            requestBuilder.header(
                HttpHeaders.Authorization,
                "Bearer $authorizationValue",
            )
        }

        val providerId = localUserSource.tenant.firstOrNull() ?: Tenant.FENDEVIK
        // Add providerId header
        requestBuilder.header("providerId", providerId.id)

        // Runs after all headers are set and only adds URL parameters. Its null handling is
        // described at the helper.
        requestBuilder.paymentMethodsRequest(
            countryCode = countryCode,
            division = division,
            restaurantId = restaurantId,
        )

        return HttpStatement(requestBuilder, client).execute().body()
    }

    /**
     * Same as getPaymentMethods, but it uses the "new-order" v4 path and sends no division
     * parameter.
     */
    override suspend fun getPaymentMethodsV4(
        countryCode: String?,
        restaurantId: Int?,
    ): List<PaymentMethodDto> {
        val requestBuilder = CartRequestFactory.createRequestBuilder(
            HttpMethod.Get,
        ).apply {
            if (baseUrlV3 != null) {
                url("${baseUrlV3}new-order/api/v4/payment-methods")
            } else {
                url.encodedPath = "new-order/api/v4/payment-methods"
            }
        }
        val localUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.user.firstOrNull()?.userId
        val appVersion = localUserSource.versionCode.firstOrNull() ?: DEFAULT_APP_VERSION_CODE

        requestBuilder.headers(
            block = DefaultHeadersConfigurer(
                requestBuilder = requestBuilder,
                contentType = ContentType.Application.Json,
                accept = ContentType.Application.Json,
                appVersion = appVersion,
                userId = userId,
            ),
        )

        val authorizationValue = when (AUTH_TYPE) {
            AuthType.ACCESS_TOKEN -> {
                localUserSource.accessToken.firstOrNull()?.accessToken?.takeIf {
                    it.isNotEmpty()
                }
            }

            AuthType.JWT -> {
                localUserSource.jwtToken.firstOrNull()?.jwtToken?.takeIf {
                    it.isNotEmpty()
                }
            }
        }

        if (authorizationValue.isNullOrEmpty().not()) {
            requestBuilder.header(
                HttpHeaders.Authorization,
                "Bearer $authorizationValue",
            )
        }

        val providerId = localUserSource.tenant.firstOrNull() ?: Tenant.FENDEVIK
        // Add providerId header
        requestBuilder.header("providerId", providerId.id)

        // Adds countryCode and restaurantId as query parameters. A null restaurantId is still
        // sent, with an empty value.
        requestBuilder.paymentMethodsV4Request(
            countryCode = countryCode,
            restaurantId = restaurantId,
        )

        return HttpStatement(requestBuilder, client).execute().body()
    }

    /**
     * POST to the payment endpoint. Unlike placeOrder, createCart and payAndPlaceOrder, it does
     * not remove Content-Length before the body is attached.
     */
    override suspend fun payWithPaymentMethods(
        request: PayRequestDto?
    ): PayResponseDto {
        val requestBuilder = CartRequestFactory.createRequestBuilder(
            HttpMethod.Post,
        ).apply {
            if (baseUrlV3 != null) {
                url("${baseUrlV3}payment-middleware/api/pay")
            } else {
                url.encodedPath = "payment-middleware/api/pay"
            }
        }
        val localUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.user.firstOrNull()?.userId
        val appVersion = localUserSource.versionCode.firstOrNull() ?: DEFAULT_APP_VERSION_CODE

        requestBuilder.headers(
            block = DefaultHeadersConfigurer(
                requestBuilder = requestBuilder,
                contentType = ContentType.Application.Json,
                accept = ContentType.Application.Json,
                appVersion = appVersion,
                userId = userId,
            ),
        )

        val authorizationValue = when (AUTH_TYPE) {
            AuthType.ACCESS_TOKEN -> {
                localUserSource.accessToken.firstOrNull()?.accessToken?.takeIf {
                    it.isNotEmpty()
                }
            }

            AuthType.JWT -> {
                localUserSource.jwtToken.firstOrNull()?.jwtToken?.takeIf {
                    it.isNotEmpty()
                }
            }
        }

        if (authorizationValue.isNullOrEmpty().not()) {
            requestBuilder.header(
                HttpHeaders.Authorization,
                "Bearer $authorizationValue",
            )
        }

        val providerId = localUserSource.tenant.firstOrNull() ?: Tenant.FENDEVIK
        // Add providerId header
        requestBuilder.header("providerId", providerId.id)

        // A null request skips setBody, so the POST is sent with no body and not with a serialized
        // null.
        request?.let { payRequest -> requestBuilder.setBody(payRequest) }

        return HttpStatement(requestBuilder, client).execute().body()
    }

    /**
     * GET for the wallet balance. countryCode and agent travel as request headers, not query
     * parameters, and only restaurantId goes in the URL.
     */
    override suspend fun getUserBalance(
        countryCode: String?,
        agent: String?,
        restaurantId: String?,
    ): UserBalanceResponseDto {
        val requestBuilder = CartRequestFactory.createRequestBuilder(
            HttpMethod.Get,
        ).apply {
            if (baseUrlV3 != null) {
                url("${baseUrlV3}wallet/api/v1/Wallets/getBalance")
            } else {
                url.encodedPath = "wallet/api/v1/Wallets/getBalance"
            }
        }
        val localUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.user.firstOrNull()?.userId
        val appVersion = localUserSource.versionCode.firstOrNull() ?: DEFAULT_APP_VERSION_CODE

        // It is the only call that declares ContentType.Any instead of JSON for the content type.
        // The accepted response type is still JSON.
        requestBuilder.headers(
            block = DefaultHeadersConfigurer(
                requestBuilder = requestBuilder,
                contentType = ContentType.Any,
                accept = ContentType.Application.Json,
                appVersion = appVersion,
                userId = userId,
            ),
        )

        val authorizationValue = when (AUTH_TYPE) {
            AuthType.ACCESS_TOKEN -> {
                localUserSource.accessToken.firstOrNull()?.accessToken?.takeIf {
                    it.isNotEmpty()
                }
            }

            AuthType.JWT -> {
                localUserSource.jwtToken.firstOrNull()?.jwtToken?.takeIf {
                    it.isNotEmpty()
                }
            }
        }

        if (authorizationValue.isNullOrEmpty().not()) {
            requestBuilder.header(
                HttpHeaders.Authorization,
                "Bearer $authorizationValue",
            )
        }

        val providerId = localUserSource.tenant.firstOrNull() ?: Tenant.FENDEVIK
        // Add providerId header
        requestBuilder.header("providerId", providerId.id)

        // Ktor's header and parameter helpers skip null values, so a null countryCode, agent or
        // restaurantId leaves that header or parameter out entirely.
        requestBuilder.userBalanceRequest(
            countryCode = countryCode,
            agent = agent,
            restaurantId = restaurantId,
        )

        return HttpStatement(requestBuilder, client).execute().body()
    }

    /**
     * POST to "new-order" v5 order placement. The request body is optional, as in the other POST
     * methods.
     */
    override suspend fun placeOrder(
        request: PlaceOrderRequestV2Dto?
    ): PlaceOrderResponseDto {
        val requestBuilder = CartRequestFactory.createRequestBuilder(
            HttpMethod.Post,
        ).apply {
            if (baseUrlV3 != null) {
                url("${baseUrlV3}new-order/api/v5/order/place")
            } else {
                url.encodedPath = "new-order/api/v5/order/place"
            }
        }
        val localUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.user.firstOrNull()?.userId
        val appVersion = localUserSource.versionCode.firstOrNull() ?: DEFAULT_APP_VERSION_CODE

        requestBuilder.headers(
            block = DefaultHeadersConfigurer(
                requestBuilder = requestBuilder,
                contentType = ContentType.Application.Json,
                accept = ContentType.Application.Json,
                appVersion = appVersion,
                userId = userId,
            ),
        )

        val authorizationValue = when (AUTH_TYPE) {
            AuthType.ACCESS_TOKEN -> {
                localUserSource.accessToken.firstOrNull()?.accessToken?.takeIf {
                    it.isNotEmpty()
                }
            }

            AuthType.JWT -> {
                localUserSource.jwtToken.firstOrNull()?.jwtToken?.takeIf {
                    it.isNotEmpty()
                }
            }
        }

        if (authorizationValue.isNullOrEmpty().not()) {
            requestBuilder.header(
                HttpHeaders.Authorization,
                "Bearer $authorizationValue",
            )
        }

        val providerId = localUserSource.tenant.firstOrNull() ?: Tenant.FENDEVIK
        // Add providerId header
        requestBuilder.header("providerId", providerId.id)

        // Runs after every header has been added and before the body is attached. It clears any
        // Content-Length placed by the factory or the header configurer up to this point.
        requestBuilder.removeContentLengthForPlaceOrder()

        // The body is attached only after Content-Length has been removed. A null request sends
        // the POST with no body.
        request?.let { placeOrderRequest -> requestBuilder.setBody(placeOrderRequest) }

        return HttpStatement(requestBuilder, client).execute().body()
    }

    /**
     * POST to "new-order" v5 cart creation. It follows the same header, Content-Length removal and
     * optional-body order as placeOrder.
     */
    override suspend fun createCart(
        request: CreateCartRequestDto?
    ): CartDetailsResponseDto {
        val requestBuilder = CartRequestFactory.createRequestBuilder(
            HttpMethod.Post,
        ).apply {
            if (baseUrlV3 != null) {
                url("${baseUrlV3}new-order/api/v5/cart/create")
            } else {
                url.encodedPath = "new-order/api/v5/cart/create"
            }
        }
        val localUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.user.firstOrNull()?.userId
        val appVersion = localUserSource.versionCode.firstOrNull() ?: DEFAULT_APP_VERSION_CODE

        requestBuilder.headers(
            block = DefaultHeadersConfigurer(
                requestBuilder = requestBuilder,
                contentType = ContentType.Application.Json,
                accept = ContentType.Application.Json,
                appVersion = appVersion,
                userId = userId,
            ),
        )

        val authorizationValue = when (AUTH_TYPE) {
            AuthType.ACCESS_TOKEN -> {
                localUserSource.accessToken.firstOrNull()?.accessToken?.takeIf {
                    it.isNotEmpty()
                }
            }

            AuthType.JWT -> {
                localUserSource.jwtToken.firstOrNull()?.jwtToken?.takeIf {
                    it.isNotEmpty()
                }
            }
        }

        if (authorizationValue.isNullOrEmpty().not()) {
            requestBuilder.header(
                HttpHeaders.Authorization,
                "Bearer $authorizationValue",
            )
        }

        val providerId = localUserSource.tenant.firstOrNull() ?: Tenant.FENDEVIK
        // Add providerId header
        requestBuilder.header("providerId", providerId.id)

        // It must stay between the header setup and setBody, like the placeOrder call, so that
        // headers added earlier are the ones cleared.
        requestBuilder.removeContentLengthForCart()

        request?.let { createCartRequest -> requestBuilder.setBody(createCartRequest) }

        return HttpStatement(requestBuilder, client).execute().body()
    }

    /**
     * POST that pays and places the order in one request under "new-order" v5. It follows the same
     * Content-Length removal and optional-body steps as placeOrder.
     */
    override suspend fun payAndPlaceOrder(
        request: PayAndPlaceOrderRequestDto?
    ): PayAndPlaceOrderResponseDto {
        val requestBuilder = CartRequestFactory.createRequestBuilder(
            HttpMethod.Post,
        ).apply {
            if (baseUrlV3 != null) {
                url("${baseUrlV3}new-order/api/v5/order/pay-and-place")
            } else {
                url.encodedPath = "new-order/api/v5/order/pay-and-place"
            }
        }
        val localUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.user.firstOrNull()?.userId
        val appVersion = localUserSource.versionCode.firstOrNull() ?: DEFAULT_APP_VERSION_CODE

        requestBuilder.headers(
            block = DefaultHeadersConfigurer(
                requestBuilder = requestBuilder,
                contentType = ContentType.Application.Json,
                accept = ContentType.Application.Json,
                appVersion = appVersion,
                userId = userId,
            ),
        )

        val authorizationValue = when (AUTH_TYPE) {
            AuthType.ACCESS_TOKEN -> {
                localUserSource.accessToken.firstOrNull()?.accessToken?.takeIf {
                    it.isNotEmpty()
                }
            }

            AuthType.JWT -> {
                localUserSource.jwtToken.firstOrNull()?.jwtToken?.takeIf {
                    it.isNotEmpty()
                }
            }
        }

        if (authorizationValue.isNullOrEmpty().not()) {
            requestBuilder.header(
                HttpHeaders.Authorization,
                "Bearer $authorizationValue",
            )
        }

        val providerId = localUserSource.tenant.firstOrNull() ?: Tenant.FENDEVIK
        // Add providerId header
        requestBuilder.header("providerId", providerId.id)

        // Clears any Content-Length set so far, before the optional body is attached on the next
        // line.
        requestBuilder.removeContentLengthForPayAndPlace()

        request?.let { payAndPlaceOrderRequestDto -> requestBuilder.setBody(payAndPlaceOrderRequestDto) }

        return HttpStatement(requestBuilder, client).execute().body()
    }

    /**
     * GET for earning points. The amount is the only call-specific input, and it is sent as a
     * query parameter.
     */
    override suspend fun getProviders(amount: Double): ProvidersResponseDto {
        val requestBuilder = CartRequestFactory.createRequestBuilder(
            HttpMethod.Get,
        ).apply {
            if (baseUrlV3 != null) {
                url("${baseUrlV3}order-earning/api/v1/Earnings/points")
            } else {
                url.encodedPath = "order-earning/api/v1/Earnings/points"
            }
        }
        val localUserSource by KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = localUserSource.user.firstOrNull()?.userId
        val appVersion = localUserSource.versionCode.firstOrNull() ?: DEFAULT_APP_VERSION_CODE

        requestBuilder.headers(
            block = DefaultHeadersConfigurer(
                requestBuilder = requestBuilder,
                contentType = ContentType.Application.Json,
                accept = ContentType.Application.Json,
                appVersion = appVersion,
                userId = userId,
            ),
        )

        val authorizationValue = when (AUTH_TYPE) {
            AuthType.ACCESS_TOKEN -> {
                localUserSource.accessToken.firstOrNull()?.accessToken?.takeIf {
                    it.isNotEmpty()
                }
            }

            AuthType.JWT -> {
                localUserSource.jwtToken.firstOrNull()?.jwtToken?.takeIf {
                    it.isNotEmpty()
                }
            }
        }

        if (authorizationValue.isNullOrEmpty().not()) {
            requestBuilder.header(
                HttpHeaders.Authorization,
                "Bearer $authorizationValue",
            )
        }

        val providerId = localUserSource.tenant.firstOrNull() ?: Tenant.FENDEVIK
        // Add providerId header
        requestBuilder.header("providerId", providerId.id)

        // The amount is added last, after the shared headers.
        requestBuilder.providersRequest(amount = amount)

        return HttpStatement(requestBuilder, client).execute().body()
    }

    /**
     * Holds constants and builder extensions that are visible only inside this class. Each
     * extension changes the builder it is called on and returns nothing.
     */
    private companion object {
        // Used when no version code is stored
        const val DEFAULT_APP_VERSION_CODE = 30710

        /**
         * Changing this to ACCESS_TOKEN makes every method read the access-token flow instead of
         * the JWT flow for the Authorization header.
         */
        val AUTH_TYPE = AuthType.JWT

        /**
         * Removes the Content-Length header from the request.
         */
        fun HttpRequestBuilder.removeContentLengthForPayAndPlace() {
            // Removes only the Content-Length entry. Other headers already on the builder stay as
            // they are.
            headers.remove(HttpHeaders.ContentLength)
        }

        /**
         * Has the same effect as the pay-and-place variant. It is kept as a separate name for use
         * by placeOrder.
         */
        fun HttpRequestBuilder.removeContentLengthForPlaceOrder() {
            headers.remove(HttpHeaders.ContentLength)
        }

        /**
         * Has the same effect as the other two removal helpers, and it is the one createCart
         * calls.
         */
        fun HttpRequestBuilder.removeContentLengthForCart() {
            headers.remove(HttpHeaders.ContentLength)
        }

        /**
         * Adds the payment-method query parameters.
         */
        fun HttpRequestBuilder.paymentMethodsRequest(
            countryCode: String?,
            division: String?,
            restaurantId: Int?,
        ) {
            // A null countryCode or division is left out of the URL, because Ktor's parameter
            // helper skips null values.
            parameter("countryCode", countryCode)
            parameter("division", division)
            // orEmpty means restaurantId is always present. For example, 42 becomes
            // "restaurantId=42", while null becomes "restaurantId=" with an empty value instead of
            // being omitted.
            parameter("restaurantId", restaurantId?.toString().orEmpty())
        }

        fun HttpRequestBuilder.paymentMethodsV4Request(
            countryCode: String?,
            restaurantId: Int?,
        ) {
            parameter("countryCode", countryCode)
            parameter("restaurantId", restaurantId?.toString().orEmpty())
        }

        /**
         * Mixes two kinds of input: two values become headers and one becomes a query parameter.
         * It is called after the shared headers are set.
         */
        fun HttpRequestBuilder.userBalanceRequest(
            countryCode: String?,
            agent: String?,
            restaurantId: String?,
        ) {
            // These header names are separate from the shared headers, so they are added alongside
            // the ones from the configurer.
            header("countryCode", countryCode)
            header("agent", agent)
            parameter("restaurantId", restaurantId)
        }

        /**
         * Sends the payment amount for the points lookup.
         */
        fun HttpRequestBuilder.providersRequest(
            amount: Double,
        ) {
            // Uses Kotlin's Double.toString. For example, 12.5 is sent as "12.5" and 10.0 as
            // "10.0", while values of 10,000,000 or more switch to exponent form, such as "1.0E7".
            parameter("amount", amount.toString())
        }
    }
}
