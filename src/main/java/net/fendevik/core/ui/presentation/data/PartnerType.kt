package net.fendevik.core.ui.presentation.data

/**
 * Partner type IDs run 1 to 5; each value must stay unique.
 */
const val RESTAURANT_TYPE_ID = 1
const val GROCERY_TYPE_ID = 2
const val COK_TYPE_ID = 3
const val CHARITY_TYPE_ID = 4
const val RETAIL_TYPE_ID = 5

/** The kind of partner a store is. [NOON] is the external partner (Noon Minutes), not a store type. */
enum class PartnerType(val id: Int) {
    Restaurant(RESTAURANT_TYPE_ID),
    Grocery(GROCERY_TYPE_ID),
    Cok(COK_TYPE_ID),
    Charity(CHARITY_TYPE_ID),
    Retail(RETAIL_TYPE_ID),
    NOON(-1);

    companion object {
        /** The store type of a backend id; an unknown id reads as a restaurant. */
        fun fromId(id: Int): PartnerType = entries.firstOrNull { it.id == id && it != NOON } ?: Restaurant
    }
}
