package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

/**
 * All data required by the [ReelsEntry] navigation destination.
 *
 * @property reelId The id of the reel (nullable).
 * @property restaurantId The restaurant id of the reel (nullable).
 * @property branchId The branch id of the reel (nullable).
 * @property spot optional spot parameter (nullable)
 */
@Serializable
data class ReelsEntry(
    val reelId: String?,
    val restaurantId: String?,
    val branchId: String?,
    val spot: String?,
) {
    companion object {
        const val REEL_ID_ARGUMENT = "reelId"
        const val RESTAURANT_ID_ARGUMENT = "restaurantId"
        const val BRANCH_ID_ARGUMENT = "branchId"
        const val SPOT_ARGUMENT = "spot"

        /**
         * Resolves to the placeholder {reelId}, so only the reel id is carried in the link
         * pattern; restaurant, branch and spot have no placeholder here.
         */
        const val DEEP_LINK = "example-customer://reels/{$REEL_ID_ARGUMENT}"
    }
}
