/*
 * Remote data source for membership, subscription, gift-plan, partner and token-refresh endpoints.
 * Every public method delegates to the private performCall extension, which builds a fresh request
 * and reads the user id, version code, stored token and tenant from LocalUserSource to fill in
 * headers. It then runs the caller's block and executes the request, and each method deserializes
 * the response into its DTO with body(). Country-specific calls resolve the country code first and
 * capture it in that block as a "countryId" header.
 */
package net.fendevik.feature.prime

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.remote.dto.RefreshTokenDto
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.prime.data.remote.dto.benefits.response.GetPlanBenefitsResponseDto
import net.fendevik.feature.prime.data.remote.dto.partners.response.GetPlanPartnersResponseDto
import net.fendevik.feature.prime.data.remote.dto.plan.response.GetPlanResponseDto
import net.fendevik.feature.prime.data.remote.dto.primegift.giftplan.GiftPlanResponseDto
import net.fendevik.feature.prime.data.remote.dto.primegift.sendgift.request.SubscriptionModeDto
import net.fendevik.feature.prime.data.remote.dto.subscription.activedetails.response.GetSubscriptionDetailsResponseDto
import net.fendevik.feature.prime.data.remote.dto.subscription.isactive.response.GetActiveSubscriptionResponseDto
import net.fendevik.feature.prime.data.remote.dto.subscription.subscribe.request.SendSubscriptionDetailsRequestDto
import net.fendevik.feature.prime.data.remote.dto.subscription.subscribe.response.GetSubscribeResponseDto
import org.koin.java.KoinJavaComponent.inject

/**
 * Holds no state besides the injected client, the config that supplies base URLs and the country
 * code resolver, so each call depends only on what LocalUserSource returns at that moment.
 */
class PrimeRemoteSourceImpl(
    val client: HttpClient,
    val networkConfig: NetworkConfig,
    val countryIdProvider: CountryCodeMapper,
) : PrimeRemoteSource {
    override suspend fun getActiveSubscription(): GetSubscriptionDetailsResponseDto {
        return client.performCall(
            baseUrl = networkConfig.baseUrlV3,
            endpoint = "membership/subscription/active-subscription",
            method = HttpMethod.Get,
            contentType = ContentType.Application.Json,
            accept = ContentType.Application.Json,
            authType = AuthType.JWT
        ).body()
    }

    override suspend fun getPrimePlan(): List<GetPlanResponseDto> {
        // Resolved here, before performCall, because the block parameter is a plain non-suspending
        // lambda that can only capture an already computed value.
        val  countryId = countryIdProvider.resolveCountryCode()

        return client.performCall(
            baseUrl = networkConfig.baseUrlV3,
            endpoint = "membership/prime-plan",
            method = HttpMethod.Get,
            contentType = ContentType.Application.Json,
            accept = ContentType.Application.Json,
            authType = AuthType.JWT,
            block = {
                header("countryId", countryId)
            }
        ).body()
    }

    override suspend fun getPrimeGiftPlans(): List<GiftPlanResponseDto> {
        val countryId = countryIdProvider.resolveCountryCode()

        return client.performCall(
            baseUrl = networkConfig.baseUrlV3,
            endpoint = "membership/prime-gift/plans",
            method = HttpMethod.Get,
            contentType = ContentType.Application.Json,
            accept = ContentType.Application.Json,
            authType = AuthType.JWT,
            block = {
                header("countryId", countryId)
            }
        ).body()
    }

    /**
     * Uses a different endpoint and DTO from getActiveSubscription; this one answers whether a
     * subscription exists rather than returning its details.
     */
    override suspend fun isActiveSubscription(): GetActiveSubscriptionResponseDto {
        return client.performCall(
            baseUrl = networkConfig.baseUrlV3,
            endpoint = "membership/subscription/is-active-subscription",
            method = HttpMethod.Get,
            contentType = ContentType.Application.Json,
            accept = ContentType.Application.Json,
            authType = AuthType.JWT
        ).body()
    }

    /**
     * Marking the request with AuthCircuitBreaker makes the Ktor Auth plugin leave it alone,
     * so a 401 from this refresh call cannot start another refresh. It authenticates with the
     * stored access token against the v2 base, not with the JWT it fetches.
     */
    override suspend fun refreshToken(): RefreshTokenDto {
        // The URL is baseUrlV2 and the endpoint joined with no separator, so any slash between
        // them must already be part of baseUrlV2.
        return client.performCall(
            baseUrl = networkConfig.baseUrlV2,
            endpoint = "v2/auth/jwt/token",
            method = HttpMethod.Get,
            contentType = ContentType.Application.Json,
            accept = ContentType.Application.Json,
            authType = AuthType.ACCESS_TOKEN,
            block = {
                attributes.put(AuthCircuitBreaker, Unit)
            }
        ).body()
    }

    override suspend fun subscribe(planId: String): GetSubscribeResponseDto {
        // Every request sent from here uses subscription mode NEW; only planId comes from the
        // caller.
        val requestBody = SendSubscriptionDetailsRequestDto(
            planId = planId,
            subscriptionMode = SubscriptionModeDto.NEW
        )
        return client.performCall(
            baseUrl = networkConfig.baseUrlV3,
            endpoint = "membership/subscription/subscribe",
            method = HttpMethod.Post,
            contentType = ContentType.Application.Json,
            accept = ContentType.Application.Json,
            authType = AuthType.JWT,
            block = {
                setBody(requestBody)
            }
        ).body()
    }

    override suspend fun getPlanBenefits(planId: Int): List<GetPlanBenefitsResponseDto> {
        return client.performCall(
            baseUrl = networkConfig.baseUrlV3,
            endpoint = "membership/plan-benefits",
            method = HttpMethod.Get,
            contentType = ContentType.Application.Json,
            accept = ContentType.Application.Json,
            authType = AuthType.JWT,
            block = {
                url {
                    // This appends to the URL that performCall set from baseUrl and endpoint,
                    // because the block runs after it; planId 7 yields "?planId=7".
                    parameters.append("planId", planId.toString())
                }
            }
        ).body()
    }

    override suspend fun getPlanPartners(size: Int): GetPlanPartnersResponseDto {
        val countryId = countryIdProvider.resolveCountryCode()
        return client.performCall(
            baseUrl = networkConfig.baseUrlV3,
            endpoint = "membership/plan-partners/v2",
            method = HttpMethod.Get,
            contentType = ContentType.Application.Json,
            accept = ContentType.Application.Json,
            authType = AuthType.JWT,
            block = {
                header("countryId", countryId)
                url {
                    // The page is fixed at 0, so only the first page is fetched; with size 20 the
                    // query becomes "?page=0&size=20".
                    parameters.append("page", 0.toString())
                    parameters.append("size", size.toString())
                }
            }).body()
    }
}

/**
 * Builds and executes a request with the default headers, the bearer token for [authType]
 * and the tenant's provider id, then applies [block] before sending.
 */
private suspend fun HttpClient.performCall(
    baseUrl: String?,
    endpoint: String,
    method: HttpMethod,
    contentType: ContentType,
    accept: ContentType,
    authType: AuthType?,
    block: (HttpRequestBuilder.() -> Unit)? = null,
): HttpResponse {
    // A new builder per call, so no headers or attributes carry over between requests.
    val builder = HttpRequestBuilder()
    builder.method = method
    if (baseUrl != null) {
        builder.url(baseUrl + endpoint)
    } else {
        // With no base URL, only the path is set on the builder; scheme and host are not set here.
        builder.url.encodedPath = endpoint
    }
    // The delegate resolves LocalUserSource from Koin on first access, which happens on the next
    // line; the lookup repeats on every call.
    val localUserSource: LocalUserSource by inject(LocalUserSource::class.java)
    // firstOrNull takes the flow's first emission; userId is null when the flow is empty or holds
    // no user.
    val userId = localUserSource.getUser().firstOrNull()?.userId
    // Fallback version code when none is stored
    val versionCode = localUserSource.getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
    builder.headers(DefaultHeadersConfigurer(builder, contentType, accept, versionCode, userId))
    if (authType != null) {
        // Without an else branch this when must cover every AuthType value, so a new value would
        // fail to compile until it is handled here.
        val token = when (authType) {
            AuthType.ACCESS_TOKEN -> localUserSource.getAccessToken().firstOrNull()?.accessToken
            AuthType.JWT -> localUserSource.getJwtToken().firstOrNull()?.jwtToken
        }
        // A null or empty token means no Authorization header is added, yet the request is still
        // sent; a null authType skips this step entirely.
        if (!token.isNullOrEmpty()) {
            builder.header(HttpHeaders.Authorization, "Bearer $token")
        }
    }
    val tenant = localUserSource.getTenant().firstOrNull()
    // With no stored tenant, the Fendevik tenant id is sent.
    builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
    // The block runs last, so it can add headers, extend the URL, set the body or mark attributes
    // on top of everything above, and a header it sets is added to those already present.
    block?.invoke(builder)
    return HttpStatement(builder, this).execute()
}
