/*
 * Turns the domain coupon lists into UI models. Each active and expired coupon becomes a UiCoupon
 * whose amounts are formatted in the coupon's own currency through CurrencyHelper. Its end date is
 * rewritten with the DateTimePattern constants, and its restaurants are copied field for field.
 * Mapping keeps the order of every list.
 */
package net.fendevik.feature.coupons.presentation.mapper

import net.fendevik.core.common.extensions.convertDateFormat
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.coupons.DomainCoupon
import net.fendevik.feature.coupons.DomainMyCoupons
import net.fendevik.feature.coupons.DomainRestaurant
import net.fendevik.feature.coupons.presentation.data.Restaurant
import net.fendevik.feature.coupons.presentation.data.UIMyCoupons
import net.fendevik.feature.coupons.presentation.data.UiCoupon

/**
 * Maps both lists with the same helper, so active and expired entries stay separate and keep their
 * order. An empty list gives an empty list.
 */
fun DomainMyCoupons.toUiMyCoupons(currencyHelper: CurrencyHelper): UIMyCoupons {
    return UIMyCoupons(
        activeCoupons.map { coupon ->
            coupon.toUiCoupon(currencyHelper)
        },
        expiredCoupons.map { coupon ->
            coupon.toUiCoupon(currencyHelper)
        }
    )
}

/**
 * The has-flags test the raw amounts, not the formatted strings. A zero maximum or minimum still
 * gets a formatted price, but its flag is false so the UI can tell it apart. The end date is
 * parsed with INPUT_PATTERN and rewritten as day, short month name, a comma, then year.
 */
private fun DomainCoupon.toUiCoupon(currencyHelper: CurrencyHelper): UiCoupon {
    return UiCoupon(
        code = code,
        discount = discount.getFormattedPriceUsingCurrencyCode(currencyHelper, currency),
        endDate = endDate.convertDateFormat(
            inputFormat = DateTimePattern.INPUT_PATTERN,
            outputFormat = DateTimePattern.DATE_PATTERN_SHORT_MONTH_NAME
        ),
        maximumDiscountAmount =
        maximumDiscountAmount.getFormattedPriceUsingCurrencyCode(currencyHelper, currency),
        hasMaximumDiscountAmount = maximumDiscountAmount > 0,
        minimumOrderAmount =
        minimumOrderAmount.getFormattedPriceUsingCurrencyCode(currencyHelper, currency),
        hasMinimumOrderAmount = minimumOrderAmount > 0,
        name = name,
        subType = subType,
        type = type,
        restaurants = restaurants.map { it.toUiRestaurant() },
        numberOfUsagePerCustomer = numberOfUsagePerCustomer,
        numberOfRestaurants = numberOfRestaurants
    )
}

/**
 * Copies the fields one for one.
 */
private fun DomainRestaurant.toUiRestaurant(): Restaurant {
    return Restaurant(
        countryCode = countryCode,
        logo = logo,
        nameAr = nameAr,
        nameEn = nameEn,
        restaurantId = restaurantId,
        restaurantName = restaurantName
    )
}
