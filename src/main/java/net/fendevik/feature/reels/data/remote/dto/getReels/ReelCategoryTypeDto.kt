package net.fendevik.feature.reels.data.remote.dto.getReels

/** The backend's reel category ids ("categoryType"). */
enum class ReelCategoryTypeDto(val id: Int) {
    RESTAURANT(1),
    ITEM(2),
    EXTERNAL_LINK(3),
    DEEP_LINK(4),
    FEATURE(5),
}
