/*
 * Enum giving each search tab kind an integer code from 1 to 5.
 */
package net.fendevik.core.cache.domain.model.domainSearchTabs

@Suppress("MagicNumber")
enum class SearchTabType(val value: Int) {
    RESTAURANTS (1),
    GROCERY (2),
    PIK (3),
    BLUE (4),
    NOON (5);

    companion object {
        /**
         * Null or unmatched codes, such as 0, return null.
         */
        fun fromValue(value: Int?) = entries.firstOrNull { it.value == value }
    }
}
