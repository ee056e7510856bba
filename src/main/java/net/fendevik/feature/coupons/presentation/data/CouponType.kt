/*
 * Coupon categories keyed by string; only one category is defined.
 */
package net.fendevik.feature.coupons.presentation.data

enum class CouponType(val value: String) {
    CASHBACK("cashback");
    companion object {
        /**
         * Only the exact string "cashback" matches, and anything else, including null, returns
         * null.
         */
        fun fromValue(value: String?): CouponType? =
            entries.find { it.value == value }
    }
}
