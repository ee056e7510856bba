package net.fendevik.feature.reels

import net.fendevik.feature.reels.data.remote.dto.getReels.ReelCategoryTypeDto

/** What tapping a reel's action opens. */
enum class ReelCategoryType(val id: Int) {
    RESTAURANT(ReelCategoryTypeDto.RESTAURANT.id),
    ITEM(ReelCategoryTypeDto.ITEM.id),
    EXTERNAL_LINK(ReelCategoryTypeDto.EXTERNAL_LINK.id),
    DEEP_LINK(ReelCategoryTypeDto.DEEP_LINK.id),
    FEATURE(ReelCategoryTypeDto.FEATURE.id);

    companion object {
        /** An unknown or missing id gives null. */
        fun fromValue(id: Int?): ReelCategoryType? = entries.find { it.id == id }
    }
}
