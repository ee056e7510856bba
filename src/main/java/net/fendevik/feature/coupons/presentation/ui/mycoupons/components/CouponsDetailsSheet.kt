/*
 * Renders the body of a coupon details sheet from a UiCoupon and its CouponStatus.
 * CouponsDetailsSheet draws a header row with a title and the coupon code, then a padded column of
 * condition lines. Each condition line is a CouponsDetailsItem: a check icon beside a label, with
 * the coupon's values formatted into string resources. SpecificRestaurantsList adds a heading and
 * the restaurant names only when the coupon lists restaurants. The composables share no state; the
 * output follows only from the two parameters on each recomposition.
 */
package net.fendevik.feature.coupons.presentation.ui.mycoupons.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.coupons.R
import net.fendevik.feature.coupons.presentation.data.CouponStatus
import net.fendevik.feature.coupons.presentation.data.CouponSupType
import net.fendevik.feature.coupons.presentation.data.CouponType
import net.fendevik.feature.coupons.presentation.data.Restaurant
import net.fendevik.feature.coupons.presentation.data.UiCoupon

@Composable
fun CouponsDetailsSheet(
    couponDetails: UiCoupon,
    couponStatus: CouponStatus
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the title to the start and the code to the end of the full-width
        // row.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.coupons_lbl_coupon_details),
                color = EvolvTheme.colors.ref.neutral._9999,
                style = EvolvTheme.typography.label.large
            )

            // The status is passed through with the code, so CouponCode can render differently per
            // status; this sheet itself does not branch on status.
            CouponCode(
                couponStatus=couponStatus,
                code = couponDetails.code
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = EvolvTheme.spacing.bee, horizontal = EvolvTheme.spacing.cat),
            verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bird), // Gap between items
            horizontalAlignment = Alignment.Start
        ) {
            // The usage line appears only for a positive count; zero or a negative count omits it.
            // For example, 3 is formatted into the valid-time string.
            if (couponDetails.numberOfUsagePerCustomer > 0) {
                CouponsDetailsItem(
                    stringResource(
                        R.string.coupons_lbl_valid_time,
                        couponDetails.numberOfUsagePerCustomer
                    )
                )
            }

            // Only cashback coupons with a percentage subtype get a cashback line, showing the
            // discount value. Fixed-amount cashback coupons skip this line.
            when (couponDetails.type) {
                CouponType.CASHBACK -> {
                    if (couponDetails.subType == CouponSupType.PERCENTAGE) {
                        CouponsDetailsItem(
                            stringResource(
                                R.string.coupons_lbl_cashback,
                                couponDetails.discount
                            )
                        )
                    }

                }
            }

            // This line is always shown. Because this when is used as an expression, it must cover
            // every subType value, and it always produces exactly one label.
            CouponsDetailsItem(
                when (couponDetails.subType) {
                    // A fixed amount without a maximum shows a generic label; with a maximum, it
                    // shows the maximumDiscountAmount value.
                    CouponSupType.FIXED_AMOUNT ->
                        if (couponDetails.hasMaximumDiscountAmount.not()) {
                            stringResource(R.string.coupons_lbl_fixed_discount)
                        } else {
                            stringResource(
                                R.string.coupons_lbl_fixed_discount_with_value,
                                couponDetails.maximumDiscountAmount
                            )
                        }

                    // A percentage coupon without a cap says there is no maximum discount;
                    // otherwise it shows the cap amount.
                    CouponSupType.PERCENTAGE ->
                        if (couponDetails.hasMaximumDiscountAmount.not()) {
                            stringResource(R.string.coupons_lbl_no_max_discount)
                        } else {
                            stringResource(
                                R.string.coupons_lbl_max_amount,
                                couponDetails.maximumDiscountAmount
                            )
                        }
                }
            )

            // The minimum-order line is always present. Without a coupon minimum, it falls back to
            // the label about the restaurant's own minimum.
            if (couponDetails.hasMinimumOrderAmount.not()) {
                CouponsDetailsItem(stringResource(R.string.coupons_lbl_restaurant_minimum_order))
            } else {
                CouponsDetailsItem(
                    stringResource(
                        R.string.coupons_lbl_minimum_amount,
                        couponDetails.minimumOrderAmount
                    )
                )
            }

            // endDate is inserted into the string as it is, with no formatting here.
            CouponsDetailsItem(
                stringResource(R.string.coupons_lbl_end_date, couponDetails.endDate)
            )

            // Specific Restaurants List
            if (couponDetails.restaurants.isNotEmpty()) {
                // An empty restaurant list omits both the heading and the list.
                SpecificRestaurantsList(restaurants = couponDetails.restaurants)
            }
        }
    }
}

/**
 * This emits two siblings into the caller's Column: a heading item, then an indented LazyColumn of
 * names. Both pick up the parent's item spacing.
 */
@Composable
private fun SpecificRestaurantsList(restaurants: List<Restaurant>) {
    CouponsDetailsItem(stringResource(R.string.coupons_lbl_specific_restaurants))

    LazyColumn(
        modifier = Modifier
            .padding(start = EvolvTheme.spacing.deer)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.ant)
    ) {
        // Each restaurant becomes one Text with its restaurantName formatted into the
        // per-restaurant string.
        items(items = restaurants) { restaurant ->
            Text(
                text = stringResource(
                    R.string.coupons_lbl_specific_restaurant,
                    restaurant.restaurantName
                ),
                color = EvolvTheme.colors.content.secondary.default,
                style = EvolvTheme.typography.paragraph.small.regular
            )
        }
    }
}

/**
 * Renders a single condition line: a check icon tinted with the positive colour, then the label.
 * The icon's null contentDescription leaves only the text for accessibility services.
 */
@Composable
private fun CouponsDetailsItem(label: String) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog)
    ) {
        Icon(
            painterResource(id = R.drawable.ic_check),
            contentDescription = null,
            tint = EvolvTheme.colors.content.positive
        )
        Text(
            text = label,
            color = EvolvTheme.colors.content.primary.default,
            style = EvolvTheme.typography.paragraph.small.regular
        )
    }
}
