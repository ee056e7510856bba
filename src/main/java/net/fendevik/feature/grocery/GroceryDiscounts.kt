/*
 * Defines the discount filter body, the response DTOs and the result types handed to the screen.
 * postDiscountFilter builds a POST by hand: it resolves the base URL, reads the user id, version
 * code, JWT and tenant from the local user source for headers, and sends the filter as a JSON
 * body. getDiscounts runs that call on the repository's IO dispatcher, turns each returned item
 * into a UiMenuItem and wraps the page in a Success. Errors that catchError hands over come out as
 * an Error result. collectResult then sends each result to its own callback.
 */
package net.fendevik.feature.grocery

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
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.ui.presentation.data.UiMenuItem
import org.koin.java.KoinJavaComponent

/**
 * The store's item discounts, as the store screen's view model asks for them: one page of the
 * discounted items of a store, filtered by item ids.
 */

/** Only the first page of this many discounts is asked for. */
const val ITEMS_PER_PAGE = 20

/**
 * UNKNOWN is the only constant, so every discount type field in a request serializes as that one
 * name.
 */
@Serializable
enum class DiscountType { UNKNOWN }

@Serializable
data class PagingDomain(val page: Int, val perPage: Int)

@Serializable
data class DiscountFilterRequest(
    val storeId: Int,
    val discountType: DiscountType?,
    val discountTypes: List<DiscountType>?,
    val isAvailable: Boolean?,
    val promotionName: String?,
    val promotionType: DiscountType,
    val itemIds: List<String>,
    val categoryIds: List<String>,
    val storeTypes: List<String>,
    val paginationInput: PagingDomain,
)

/**
 * Every field defaults to null, so a key missing from the JSON decodes as null instead of failing.
 */
@Serializable
data class DiscountedItemDto(
    @SerialName("itemId") val itemId: String? = null,
    @SerialName("itemName") val itemName: String? = null,
    @SerialName("image") val image: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("price") val price: Double? = null,
    @SerialName("originalPrice") val originalPrice: Double? = null,
    @SerialName("isHaveValidDiscount") val isHaveValidDiscount: Boolean? = null,
)

@Serializable
data class DiscountsResponseDto(
    @SerialName("content") val content: List<DiscountedItemDto>? = null,
    @SerialName("message") val message: String? = null,
    @SerialName("statusCode") val statusCode: Int? = null,
)

/** A page of discounted items. */
data class DiscountPage(val data: List<UiMenuItem>)

/** What a failed request answered. */
data class DiscountErrorResponse(val code: Int?, val message: String?)

/** A failed discount request. */
data class DiscountError(val response: DiscountErrorResponse?)

/** The discount request's result. */
sealed class DiscountResult {
    data class Success(val page: DiscountPage) : DiscountResult()
    data class Error(val error: DiscountError) : DiscountResult()
}

/** Hands each result to the callback for its kind. */
suspend fun Flow<DiscountResult>.collectResult(
    onSuccess: (DiscountPage) -> Unit,
    onError: (DiscountError) -> Unit,
) = collect { result ->
    when (result) {
        is DiscountResult.Success -> onSuccess(result.page)
        is DiscountResult.Error -> onError(result.error)
    }
}

/**
 * Posts the filter and maps the answer to menu items with the prices as sent.
 */
suspend fun postDiscountFilter(
    client: HttpClient,
    networkConfig: NetworkConfig,
    request: DiscountFilterRequest,
): DiscountsResponseDto {
    // The path has no leading slash, so it only joins correctly onto a base URL that ends in one.
    val path = "grocery/api/v1/customer-mobile/discounts"
    val builder = HttpRequestBuilder()
    builder.method = HttpMethod.Post
    val baseUrl = networkConfig.baseUrlV3
    // With no base URL only the encoded path is set, and host and scheme come from whatever the
    // client itself supplies.
    if (baseUrl != null) builder.url(baseUrl + path) else builder.url.encodedPath = path
    // The user source comes as a lazy Koin handle, and each read below passes it through
    // resolveLocalUserSource.
    val localUserSource = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
    val userId = resolveLocalUserSource(localUserSource).getUser().firstOrNull()?.userId
    // A missing stored version code falls back to DEFAULT_VERSION_CODE, while a missing user id is
    // passed on as null.
    val versionCode = resolveLocalUserSource(localUserSource).getVersionCode().firstOrNull() ?: DEFAULT_VERSION_CODE
    builder.headers(
        DefaultHeadersConfigurer(builder, ContentType.Application.Json, ContentType.Application.Json, versionCode, userId)
    )
    // Only the JWT is read, and a null or empty token leaves out the Authorization header.
    val token = resolveLocalUserSource(localUserSource).getJwtToken().firstOrNull()?.jwtToken
    if (!token.isNullOrEmpty()) builder.header(HttpHeaders.Authorization, "Bearer $token")
    val tenant = resolveLocalUserSource(localUserSource).getTenant().firstOrNull()
    // With no stored tenant, the FENDEVIK tenant's id is sent as providerId.
    builder.header("providerId", (tenant ?: Tenant.FENDEVIK).id)
    // The content type is set before setBody so the filter object goes out as JSON.
    builder.contentType(ContentType.Application.Json)
    builder.setBody(request)
    return HttpStatement(builder, client).execute().body()
}

/**
 * The store's discounted items for the request; a failure is passed on as an error result.
 */
fun CouponRepository.getDiscounts(request: DiscountFilterRequest): Flow<DiscountResult> = flow<DiscountResult> {
    // The cast expects remote to be a RestaurantCouponsRemoteSource, whose client and config are
    // reused for this request.
    val source = remote as RestaurantCouponsRemoteSource
    val response = postDiscountFilter(source.httpClient, source.networkConfig, request)
    // Prices are plain toString output with no currency formatting. A price of 12.5 gives "12.5",
    // and a null price gives "0.0". A missing originalPrice falls back to price, so price 9.0 with
    // no original shows both as "9.0". A missing discount flag reads as false, and a null content
    // list gives an empty page.
    emit(
        DiscountResult.Success(
            DiscountPage(
                data = response.content.orEmpty().map { dto ->
                    UiMenuItem(
                        id = dto.itemId.orEmpty(),
                        name = dto.itemName.orEmpty(),
                        logo = dto.image.orEmpty(),
                        formattedPrice = (dto.price ?: 0.0).toString(),
                        formattedOriginalPrice = (dto.originalPrice ?: dto.price ?: 0.0).toString(),
                        isHaveValidDiscount = dto.isHaveValidDiscount ?: false,
                        description = dto.description.orEmpty(),
                    )
                }
            )
        )
    )
}.flowOn(ioDispatcher).catchError { error: FendevikError ->
    emit(DiscountResult.Error(DiscountError(DiscountErrorResponse(null, error.message))))
}
