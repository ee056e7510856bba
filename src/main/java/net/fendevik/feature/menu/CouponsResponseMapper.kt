/*
 * Fetches one branch's coupons from the repository's remote source and maps each coupon DTO to a
 * MenuOffer. Absent text fields become empty strings, absent amounts become 0.0, and unknown type
 * codes get fixed defaults. The result is sent to the collector it is invoked with, so an instance
 * serves directly as the block of a flow builder. The restaurant and branch ids are fixed at
 * construction.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.extensions.convertDateFormat
import net.fendevik.feature.menu.data.remote.dto.getStoreCoupons.CouponsResponseDto

/**
 * Works as a flow builder block. Each call fetches the branch's coupons and emits exactly one CouponsHolder.
 */
class CouponsResponseMapper(
    private val repository: MenuCouponsRepository,
    private val restaurantId: Int,
    private val branchId: Int
) : suspend (FlowCollector<CouponsHolder>) -> Unit {
    override suspend fun invoke(
        emitter: FlowCollector<CouponsHolder>
    ) {
        // The cast needs the remote source to be a RefreshEvent at run time; any other type throws
        // ClassCastException before any emission.
        val response: CouponsResponseDto = (repository.remote as RefreshEvent).fetchCoupons(
            restaurantId = restaurantId,
            branchId = branchId
        )
        // A null content list yields an empty list, so a holder is still emitted with no offers.
        val coupons = response.content.orEmpty()
        // Missing branch ids and usage limits fall back to Int.MIN_VALUE
        val holders = coupons.map { couponDto ->
            MenuOffer(
                code = couponDto.code.orEmpty(),
                name = couponDto.name.orEmpty(),
                endDate = couponDto.endDate.orEmpty().convertDateFormat(),
                branches = couponDto.branches.orEmpty()
                    .mapTo(ArrayList()) { BranchInfo(it.branchId ?: Int.MIN_VALUE, it.branchName.orEmpty()) },
                minimumAmount = couponDto.minimumOrderAmount ?: 0.0,
                type = when (couponDto.type) {
                    // Codes outside 1 to 3, and a null code, fall to Cashback; for example type 7
                    // maps like type 2.
                    1 -> RestaurantCouponType.ProductsDiscount
                    2 -> RestaurantCouponType.Cashback
                    3 -> RestaurantCouponType.DeliveryDiscount
                    else -> RestaurantCouponType.Cashback
                },
                subType = when (couponDto.subType) {
                    // Any other or null subtype is treated as FixedDiscount.
                    1 -> CouponDiscountType.FixedDiscount
                    2 -> CouponDiscountType.Percentage
                    3 -> CouponDiscountType.FixedDeliveryPrice
                    else -> CouponDiscountType.FixedDiscount
                },
                discount = couponDto.discount ?: 0.0,
                maximumAmount = couponDto.maximumDiscountAmount ?: 0.0,
                limit = couponDto.allowedNumberOfUsagePerCustomer ?: Int.MIN_VALUE
            )
        }
        // The offers are copied into a new ArrayList, and a missing message becomes an empty
        // string.
        emitter.emit(CouponsHolder(couponsList = ArrayList(holders), message = response.message.orEmpty()))
    }
}
