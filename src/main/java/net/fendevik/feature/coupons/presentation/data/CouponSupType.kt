/*
 * Discount kinds for a coupon, each tied to a fixed string form.
 */
package net.fendevik.feature.coupons.presentation.data

enum class CouponSupType(val value : String) {
    FIXED_AMOUNT(value = "fixedAmount"),
    PERCENTAGE(value = "percentage");
    companion object {
        /**
         * Matches the exact string, case included, so null or any other text returns null.
         */
        fun fromValue(value: String?): CouponSupType? =
            CouponSupType.entries.find { it.value == value }
    }
}
