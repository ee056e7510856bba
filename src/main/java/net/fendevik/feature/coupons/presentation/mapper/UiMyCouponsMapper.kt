package net.fendevik.feature.coupons.presentation.mapper

import net.fendevik.core.common.extensions.convertDateFormat
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.coupons.DomainCoupon2
import net.fendevik.feature.coupons.DomainMyCoupons
import net.fendevik.feature.coupons.DomainRestaurant2
import net.fendevik.feature.coupons.presentation.data.Restaurant
import net.fendevik.feature.coupons.presentation.data.UIMyCoupons
import net.fendevik.feature.coupons.presentation.data.UiCoupon

/**
 * Active and expired lists keep their own order and are mapped one coupon at a time; empty lists
 * stay empty.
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
 * Every amount is formatted with this coupon's own currency, not a shared one.
 */
private fun DomainCoupon2.toUiCoupon(currencyHelper: CurrencyHelper): UiCoupon {
    return UiCoupon(
        code = code,
        discount = getFormattedPriceUsingCurrencyCode(discount, currencyHelper, currency),
        endDate = convertDateFormat(
            dateFormat = DateTimePattern.INPUT_PATTERN,
            convertDateFormatPattern = DateTimePattern.DATE_PATTERN_SHORT_MONTH_NAME,
            convertDate = endDate
        ),
        maximumDiscountAmount =
        getFormattedPriceUsingCurrencyCode(maximumDiscountAmount, currencyHelper, currency),
        hasMaximumDiscountAmount = maximumDiscountAmount > 0,
        minimumOrderAmount =
        getFormattedPriceUsingCurrencyCode(minimumOrderAmount, currencyHelper, currency),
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
 * Copies the fields one for one; only restaurantId is renamed to restaurantID.
 */
private fun DomainRestaurant2.toUiRestaurant(): Restaurant {
    return Restaurant(
        countryCode = countryCode,
        logo = logo,
        nameAr = nameAr,
        nameEn = nameEn,
        restaurantID = restaurantId,
        restaurantName = restaurantName
    )
}
