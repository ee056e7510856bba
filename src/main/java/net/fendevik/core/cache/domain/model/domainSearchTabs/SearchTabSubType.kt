/*
 * Enum giving each search sub-tab kind a fixed integer code, with lookup from a code back to its
 * constant.
 */
package net.fendevik.core.cache.domain.model.domainSearchTabs

@Suppress("MagicNumber")
enum class SearchTabSubType(val value: Int) {
    RESTAURANTS_STORES (1),
    RESTAURANTS_ITEMS (2),
    GROCERY_STORES (3),
    GROCERY_ITEMS (4),
    PIK_STORES (5),
    PIK_ITEMS (6),
    BLUE_STORES (7),
    BLUE_ITEMS (8),
    NOON_STORES (9),
    NOON_ITEMS (10);

    companion object {
        /**
         * Linear scan over entries; a null argument or any code outside 1 to 10 (e.g. 11) yields
         * null.
         */
        fun fromValue(value: Int?) = entries.firstOrNull { it.value == value }
    }
}
