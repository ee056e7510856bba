package net.fendevik.feature.coupons

import net.fendevik.feature.coupons.data.remote.dto.MyCouponsResponseDto

/**
 * The remote source of the user's coupons.
 */
interface CouponsContract {
    suspend fun fetchMyCoupons(): MyCouponsResponseDto
}
