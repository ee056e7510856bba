package net.fendevik.feature.search

/**
 * Describes one search section by its numeric id, with Arabic and English display names.
 */
internal data class UiSearchSection(
    val id: Int,
    val nameAr: String,
    val nameEn: String
)
