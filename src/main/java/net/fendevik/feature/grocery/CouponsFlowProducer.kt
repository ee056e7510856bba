/*
 * Fetches coupons from the repository's remote source and emits them as one CouponsList. As a
 * suspend function over a collector, it makes one remote call and maps each raw entry to a
 * GroceryDiscount, using defaults for null fields. It then emits exactly once, and nothing here
 * catches exceptions from the fetch.
 */
package net.fendevik.feature.grocery

import net.fendevik.feature.menu.CouponDiscountType
import net.fendevik.feature.menu.RestaurantCouponType
import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.extensions.convertDateFormat

class CouponsFlowProducer(
    private val repository: CouponRepository,
    private val page: Int,
    private val pageSize: Int
) : suspend (FlowCollector<CouponsList>) -> Unit {
    override suspend fun invoke(collect: FlowCollector<CouponsList>) {
        // The remote source must be a RestaurantCouponsRemoteSource, or the cast throws
        // ClassCastException. page is sent as restaurantId and pageSize as branchId.
        val response = (repository.remote as RestaurantCouponsRemoteSource).getRestaurantCoupons(
            restaurantId = page,
            branchId = pageSize
        )

        // Null content gives an empty list, which is still emitted along with the message.
        val list = response.content.orEmpty().map { data ->
            GroceryDiscount(
                code = data.code.orEmpty(),
                name = data.name.orEmpty(),
                endDate = data.endDate.orEmpty().convertDateFormat(),
                branches = data.branches.orEmpty().map {
                    GroceryDiscountBranch(
                        branchId = it.branchId ?: Int.MIN_VALUE,
                        branchName = it.branchName.orEmpty()
                    )
                },
                discountPercent = data.minimumOrderAmount ?: 0.0,
                type = when (data.type) {
                    // Null or unlisted codes, such as 2, fall back to Cashback. subType likewise
                    // falls back to FixedDiscount.
                    1 -> RestaurantCouponType.ProductsDiscount
                    3 -> RestaurantCouponType.DeliveryDiscount
                    else -> RestaurantCouponType.Cashback
                },
                subType = when (data.subType) {
                    2 -> CouponDiscountType.Percentage
                    3 -> CouponDiscountType.FixedDeliveryPrice
                    else -> CouponDiscountType.FixedDiscount
                },
                price = data.discount ?: 0.0,
                discountedPrice = data.maximumDiscountAmount ?: 0.0,
                quantity = data.allowedNumberOfUsagePerCustomer
                    ?: Int.MIN_VALUE,
            )
        }
        collect.emit(CouponsList(coupons = list, message = response.message.orEmpty()))
    }
}
