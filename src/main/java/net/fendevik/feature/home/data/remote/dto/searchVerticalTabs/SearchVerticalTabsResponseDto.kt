/*
 * Describes a nested response of tabs, sub-tabs and sections for kotlinx.serialization, where
 * every property defaults to null so that absent keys still decode.
 */
package net.fendevik.feature.home.data.remote.dto.searchVerticalTabs

import kotlinx.serialization.Serializable

@Serializable
data class SearchVerticalTabsResponseDto(
    val tabs: List<TabDto?>? = null
) {
    @Serializable
    data class TabDto(
        val iconUrl: String? = null,
        val id: Int? = null,
        val nameAr: String? = null,
        val name: String? = null,
        val nameEn: String? = null,
        val subTabs: List<SubTabDto?>? = null
    ) {
        @Serializable
        data class SubTabDto(
            val iconUrl: String? = null,
            val id: Int? = null,
            val name: String? = null,
            val nameAr: String? = null,
            val nameEn: String? = null,
            val sections: List<SectionDto?>? = null
        ) {
            /**
             * Sections carry only id, nameAr and nameEn.
             */
            @Serializable
            data class SectionDto(
                val id: Int? = null,
                val nameAr: String? = null,
                val nameEn: String? = null
            )
        }
    }
}
