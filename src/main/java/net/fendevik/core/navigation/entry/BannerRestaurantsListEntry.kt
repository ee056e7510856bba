/*
 * Serializable navigation destination carrying a banner id and a banner type.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class BannerRestaurantsListEntry(
    val bannerId: Int,
    val bannerType: String,
) {
    companion object {
        /**
         * Each key string equals the name of its property.
         */
        const val BANNER_ID_ARGUMENT_KEY = "bannerId"
        const val BANNER_TYPE_ARGUMENT_KEY = "bannerType"
    }
}
