/*
 * Declares the contract for loading reels as a Flow that emits whole lists rather than single
 * items.
 */
package net.fendevik.feature.reels.domain.manager

import kotlinx.coroutines.flow.Flow
import net.fendevik.feature.reels.domain.model.DomainReel
import net.fendevik.feature.reels.presentation.data.ReelSpot

interface ReelsManager {

    /**
     * Paging is driven by page and size, alongside the restaurant, branch and spot filters.
     */
    fun getReels(
        prioritizedReelId: String,
        restaurantId: String,
        branchId: String,
        spot: ReelSpot,
        page: Int,
        size: Int
    ): Flow<List<DomainReel>>

}
