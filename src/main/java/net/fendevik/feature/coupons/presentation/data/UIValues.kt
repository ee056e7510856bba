/*
 * Fixed limits on how many restaurants a list shows, plus the padding used for a limited list.
 */
package net.fendevik.feature.coupons.presentation.data

object UIValues {
    const val MAXIMUM_RESTAURANTS_DISPLAY = 100
    /**
     * Set one below MAXIMUM_RESTAURANTS_DISPLAY.
     */
    const val FIXED_REMAINING_RESTAURANTS_COUNT = 99
    const val ALLOWED_RESTAURANTS_DISPLAY = 6
    const val LIMITED_LIST_ITEM_PADDING = -18
}
