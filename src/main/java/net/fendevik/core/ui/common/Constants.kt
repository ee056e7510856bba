/*
 * Holds shared constants; the internal ones are visible only inside this module.
 */
package net.fendevik.core.ui.common

internal const val FORMAT_HOURS_MIN_AM_PM = "h:mm a"

/**
 * The quoted 'Z' is literal text, so the formatter's time zone must be set separately.
 */
internal const val SHIFTS_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
internal const val SIMPLE_DATE_FORMAT = "yyyy-MM-dd"
internal const val TIME_ZONE_UTC = "UTC"
internal const val COMING_SOON_RESTAURANT_SHIFT_TITLE = "alpha_utc"
internal const val STATUS_BUSY = "BUSY"

const val CHARITY_RESTAURANT_CUISINE = "Charity"
const val NEW_RESTAURANT_MAX_DAYS_SINCE_CREATION = 20
const val CONTACT_ITEM_WEIGHT = 4f
const val SELECTED_CONTACT = "selectedContact"
