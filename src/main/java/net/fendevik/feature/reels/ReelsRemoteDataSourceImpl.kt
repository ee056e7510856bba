/*
 * Sends reel analytics events and fetches pages of the reel feed over Ktor. sendEvent passes a
 * single event to ReelsPageRequest. sendEvents and getReels build their requests by hand in the
 * same order: the URL from networkConfig.baseUrlV3, the default headers, an optional JWT bearer
 * header, a tenant header, and finally applyBearerAuth. Whether a token exists is checked on the
 * LocalUserSource passed to the constructor, while header values come from a second
 * LocalUserSource resolved through Koin. sendEvent and getReels switch to ioDispatcher, but
 * sendEvents runs on the caller's context.
 */
package net.fendevik.feature.reels

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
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
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.reels.data.remote.dto.getReels.ReelsPageResponseDto
import net.fendevik.feature.reels.data.remote.dto.sendEvent.SendReelEventRequestDto
import net.fendevik.feature.reels.presentation.data.ReelSpot
import org.koin.java.KoinJavaComponent

class ReelsRemoteDataSourceImpl(
    private val httpClient: HttpClient,
    private val networkConfig: NetworkConfig,
    private val localUserSource: LocalUserSource,
    private val ioDispatcher: CoroutineDispatcher
) : ReelsListener {
    /**
     * The duration is divided by 1000 in integer arithmetic, so 1999 ms becomes 1 s and anything
     * under 1000 ms becomes 0.
     */
    override suspend fun sendEvent(
        eventType: String,
        reelId: String,
        videoEventLocation: String,
        spot: ReelSpot,
        pageNumber: Int,
        viewDurationMillis: Int
    ) = withContext(ioDispatcher) {
        ReelsPageRequest(
            htpClient = httpClient,
            pageNumber = pageNumber,
            viewDurationInSeconds = viewDurationMillis / 1000,
            action = eventType,
            spot = spot,
            reelId = reelId,
            videoEventLocation = videoEventLocation
        ).execute()
    }

    override suspend fun sendEvents(reelEventDto: ArrayList<SendReelEventRequestDto>?) {

        // Only a non-null jwtToken counts, so an empty token still sets authType to JWT, and the
        // isNullOrEmpty check further down then leaves the Authorization header off.
        val accessToken = localUserSource.jwtToken.firstOrNull()
        val hasToken = accessToken?.jwtToken != null
        val baseUrl = networkConfig.baseUrlV3
        val authType = if (hasToken) AuthType.JWT else null
        val applyAuth: HttpRequestBuilder.() -> Unit = {
            applyBearerAuth(hasToken, this)
        }
        val contentType = ContentType.Application.Json
        val acceptType = ContentType.Application.Json

        val request = HttpRequestBuilder()
        request.method = HttpMethod.Post
        // baseUrl is joined to the path with no separator, so it must end with its own slash; when
        // it is null the request carries only the encoded path.
        if (baseUrl != null) {
            request.url(baseUrl + "short-videos/api/Events")
        } else {
            request.url.encodedPath = "short-videos/api/Events"
        }

        // Each header value is read from this Koin-resolved source, and every firstOrNull call
        // takes the first value its flow emits.
        val userSourceLazy = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = resolveLocalUserSource(userSourceLazy).user.firstOrNull()?.userId
        val versionCode = resolveLocalUserSource(userSourceLazy).versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
        request.headers(DefaultHeadersConfigurer(request, contentType, acceptType, versionCode, userId))

        if (authType != null) {
            val token = when (authType) {
                AuthType.ACCESS_TOKEN -> resolveLocalUserSource(userSourceLazy).accessToken.firstOrNull()?.accessToken
                AuthType.JWT -> resolveLocalUserSource(userSourceLazy).jwtToken.firstOrNull()?.jwtToken
            }
            if (!token.isNullOrEmpty()) {
                request.header(HttpHeaders.Authorization, "Bearer $token")
            }
        }

        val tenant = resolveLocalUserSource(userSourceLazy).tenant.firstOrNull()
        // A missing tenant falls back to Tenant.FENDEVIK, so the tenant header is sent on every
        // request.
        request.header("tenant", (tenant ?: Tenant.FENDEVIK).id)
        // This runs after the Authorization header has been set; it acts only when hasToken is
        // false and otherwise leaves the request as built.
        request.applyAuth()
        // A null list leaves the body unset, so the POST goes out without a body.
        reelEventDto?.let {
            request.setBody<List<SendReelEventRequestDto>>(it)
        }
        // The response is read as Unit, so any payload it carries is discarded.
        HttpStatement(request, httpClient).execute().body<Unit>()
    }

    /** GET short-videos/api/Videos: one page of the feed, the prioritized reel first. */
    override suspend fun getReels(
        prioritizedReelId: String?,
        restaurantId: String?,
        branchId: String?,
        spot: ReelSpot?,
        page: Int,
        pageSize: Int,
    ): ReelsPageResponseDto = withContext(ioDispatcher) {
        // This flag is read from the constructor-supplied source and is used only by the
        // applyBearerAuth call below.
        val hasToken = localUserSource.jwtToken.firstOrNull()?.jwtToken != null
        val baseUrl = networkConfig.baseUrlV3
        val request = HttpRequestBuilder()
        request.method = HttpMethod.Get
        if (baseUrl != null) {
            request.url(baseUrl + "short-videos/api/Videos")
        } else {
            request.url.encodedPath = "short-videos/api/Videos"
        }
        val userSourceLazy = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
        val userId = resolveLocalUserSource(userSourceLazy).user.firstOrNull()?.userId
        val versionCode = resolveLocalUserSource(userSourceLazy).versionCode.firstOrNull() ?: DEFAULT_VERSION_CODE
        request.headers(DefaultHeadersConfigurer(request, ContentType.Application.Json, ContentType.Application.Json, versionCode, userId))
        // Authorization is added only when the JWT is both non-null and non-empty.
        resolveLocalUserSource(userSourceLazy).jwtToken.firstOrNull()?.jwtToken
            ?.takeIf { it.isNotEmpty() }
            ?.let { request.header(HttpHeaders.Authorization, "Bearer $it") }
        val tenant = resolveLocalUserSource(userSourceLazy).tenant.firstOrNull()
        request.header("tenant", (tenant ?: Tenant.FENDEVIK).id)
        applyBearerAuth(hasToken, request)
        // Optional filters become query parameters only when they are non-null, and the spot is
        // sent by its id; page and pageSize are always sent, so page 2 with pageSize 10 and no
        // filters yields just those two parameters.
        prioritizedReelId?.let { request.parameter("reelId", it) }
        restaurantId?.let { request.parameter("restaurantId", it) }
        branchId?.let { request.parameter("branchId", it) }
        spot?.let { request.parameter("spot", it.id) }
        request.parameter("page", page)
        request.parameter("pageSize", pageSize)
        HttpStatement(request, httpClient).execute().body<ReelsPageResponseDto>()
    }

    /**
     * With hasToken true this does nothing; with hasToken false it calls bearerAuth on the
     * request.
     */
    private fun applyBearerAuth(hasToken: Boolean, request: HttpRequestBuilder) {
        if (!hasToken) {
            request.bearerAuth("")
        }
    }
}
