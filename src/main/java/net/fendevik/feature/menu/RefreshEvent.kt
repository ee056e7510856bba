package net.fendevik.feature.menu

import net.fendevik.feature.menu.data.remote.dto.getStoreCoupons.CouponsResponseDto

/** The coupons request of a restaurant branch. */
interface RefreshEvent : MenuCallback {
    suspend fun fetchCoupons(restaurantId: Int, branchId: Int): CouponsResponseDto
}
