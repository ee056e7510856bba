/*
 * Holds date patterns used to reformat coupon end dates for display.
 */
package net.fendevik.feature.coupons.presentation.mapper

object DateTimePattern {
    const val INPUT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val DATE_PATTERN_SHORT_MONTH_NAME = "dd MMM,yyyy"
}
