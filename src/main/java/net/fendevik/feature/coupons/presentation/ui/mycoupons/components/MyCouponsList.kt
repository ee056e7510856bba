/*
 * Renders a lazily laid-out list of coupon cards that all share one CouponStatus. Each card shows
 * the coupon name, a discount summary, its end date and code, plus either a gift icon or a row of
 * restaurant logos. MyCouponsList hands each UiCoupon to MyCouponsItem together with a click
 * callback. The card adds the restaurant warning and logo row only when the coupon names
 * restaurants, and LimitedRestaurantsItem draws each logo and the overflow count. Nothing here
 * holds state, so every card is redrawn purely from its parameters.
 */
package net.fendevik.feature.coupons.presentation.ui.mycoupons.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.feature.coupons.R
import net.fendevik.feature.coupons.presentation.data.CouponStatus
import net.fendevik.feature.coupons.presentation.data.CouponSupType
import net.fendevik.feature.coupons.presentation.data.Restaurant
import net.fendevik.feature.coupons.presentation.data.UiCoupon

/**
 * The single status applies to every card, so the caller must split coupons by status into
 * separate lists; status drives text colours, the date label and the gift tint.
 */
@Composable
fun MyCouponsList(couponStatus: CouponStatus, couponsList: List<UiCoupon>, onMyCouponClicked: (UiCoupon) -> Unit) {

    LazyColumn(
        contentPadding = PaddingValues(
            top = EvolvTheme.spacing.wolf,
            bottom = EvolvTheme.spacing.cat
        ),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bird)
    ) {
        // With a null key, items are identified by their position, so any per-item state Compose
        // keeps follows the index, not the coupon, when the list changes.
        items(items = couponsList, key = null) {
            // The lambda binds the current coupon, so the card can take a no-argument click
            // handler while the caller still learns which coupon was tapped.
            MyCouponsItem(couponStatus, { onMyCouponClicked(it) }, it)
        }
    }
}

/**
 * Builds one card: a name line on top, then a box where the text column sits bottom-left and the
 * gift icon or logo row sits bottom-right.
 */
@Composable
private fun MyCouponsItem(status: CouponStatus, onClick: () -> Unit, coupon: UiCoupon) {
    val borderColor = EvolvTheme.colors.ref.neutral._20
    val shape = RoundedCornerShape(12.dp)
    // Modifier order matters: clip comes after border and before clickable and background, so both
    // the ripple and the fill stay inside the rounded corners, and padding applies only to the
    // content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, borderColor, shape)
            .clip(shape)
            .clickable { onClick() }
            .background(EvolvTheme.colors.bg.primary.default)
            .padding(EvolvTheme.spacing.cat),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bee),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = coupon.name,
            color = when (status) {
                CouponStatus.AVAILABLE -> EvolvTheme.colors.content.primary.default
                CouponStatus.EXPIRED -> EvolvTheme.colors.content.secondary.default
            },
            style = EvolvTheme.typography.label.small,
            modifier = Modifier.padding(end = 50.dp)
        )

        // The Box overlays its children, so the bottom-right icon or logos can sit beside the text
        // column without taking a share of its width.
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // zIndex 1 draws the text column above the bottom-right content wherever the two
            // overlap.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .zIndex(1f),
                verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bee),
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bee),
                    verticalAlignment = Alignment.CenterVertically,
                ) {

                    // The first summary line depends on the sub type: fixed amounts show the
                    // discount value, and percentages show only the cap.
                    Text(
                        text = when (coupon.subType) {
                            CouponSupType.FIXED_AMOUNT -> {
                                stringResource(R.string.coupons_lbl_fixed_discount_with_value, coupon.discount)
                            }

                            CouponSupType.PERCENTAGE -> {
                                // A percentage coupon without a maximum gets an empty text, yet
                                // the dot and the date still follow it in the same row.
                                if (coupon.hasMaximumDiscountAmount) {
                                    stringResource(R.string.coupons_lbl_capped_at, coupon.maximumDiscountAmount)
                                } else {
                                    ""
                                }
                            }
                        },
                        color = EvolvTheme.colors.content.tertiary.default,
                        style = EvolvTheme.typography.label.xSmall
                    )
                    Text(
                        text = stringResource(R.string.coupons_dot),
                        color = EvolvTheme.colors.content.tertiary.default,
                        style = EvolvTheme.typography.label.medium
                    )

                    Text(
                        text = when (status) {
                            // Both branches format the same endDate; only the label wording
                            // changes between a future validity date and a past expiry.
                            CouponStatus.AVAILABLE -> stringResource(R.string.coupons_lbl_valid_until, coupon.endDate)
                            CouponStatus.EXPIRED -> stringResource(R.string.coupons_lbl_expired_at, coupon.endDate)
                        },
                        color = EvolvTheme.colors.content.tertiary.default,
                        style = EvolvTheme.typography.label.xSmall
                    )

                }

                // This check and the one below read the same list, so the warning always appears
                // together with the logo row and never with the gift icon.
                if (coupon.restaurants.isNotEmpty()) {
                    SpecificRestaurantWarningMsg()
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.butterfly),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.coupons_lbl_use_code),
                        color = EvolvTheme.colors.content.primary.default,
                        style = EvolvTheme.typography.label.xSmall
                    )

                    CouponCode(status, coupon.code)
                }

            }

            // Coupons without restaurants get the gift icon, green when available and neutral
            // otherwise; coupons with restaurants show their logos in the same corner.
            if (coupon.restaurants.isEmpty()) {
                Icon(
                    painter = painterResource(R.drawable.ic_gift),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.BottomEnd),
                    tint = if (status == CouponStatus.AVAILABLE) {
                        EvolvTheme.colors.surface.positive.light
                    } else {
                        EvolvTheme.colors.ref.neutral._20
                    },
                )
            } else {
                LimitedRestaurants(coupon, Modifier.align(Alignment.BottomEnd))
            }
        }

    }
}

// Shows up to six restaurant logos, then one item counting the remaining restaurants.
@Composable
private fun LimitedRestaurants(
    coupon: UiCoupon,
    modifier: Modifier
) {
    // The overflow count comes from numberOfRestaurants, not from the list size. For example, with
    // 10 restaurants the count is 4, indices 0 to 5 draw logos, index 6 draws "+4", and the loop
    // stops, so at most seven circles appear.
    val numberOfRemoved = coupon.numberOfRestaurants - 6
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy((-18).dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (restaurant in coupon.restaurants) {
            // indexOf looks up the position of each element, so the element's index alone decides
            // whether it gets a logo or the count.
            if (coupon.restaurants.indexOf(restaurant) < 6) {
                LimitedRestaurantsItem(restaurant)
            } else {
                LimitedRestaurantsItem(restaurant, numberOfRemoved)
                break
            }

        }
    }
}

/**
 * A count of 0 selects logo mode; any other value turns the circle into a grey counter and does
 * not draw the logo.
 */
@Composable
private fun LimitedRestaurantsItem(
    it: Restaurant,
    numberOfRemoved: Int = 0
) {
    val background = if (numberOfRemoved == 0) {
        EvolvTheme.colors.surface.primary.default
    } else {
        EvolvTheme.colors.ref.neutral._40
    }
    Box(
        modifier = Modifier
            .border(1.dp, Color.White, EvolvTheme.shapes.sun)
            .clip(EvolvTheme.shapes.sun)
            .size(EvolvTheme.iconSizes.deer)
            .background(background),
        contentAlignment = Alignment.Center
    ) {
        if (numberOfRemoved == 0) {
            FendevikRemoteImage(
                Modifier
                    .clip(EvolvTheme.shapes.sun)
                    .size(EvolvTheme.iconSizes.deer), it.logo
            )

        } else {
            Text(
                text = stringResource(
                    R.string.coupons_lbl_plus,
                    if (numberOfRemoved < 100) numberOfRemoved else 99
                ),
                color = EvolvTheme.colors.ref.neutral._90,
                style = EvolvTheme.typography.label.xSmall,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Shows a warning-coloured icon and message telling the user the coupon is limited to specific
 * restaurants; it takes no parameters because the text comes from a fixed resource.
 */
@Composable
private fun SpecificRestaurantWarningMsg() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.butterfly),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_warning),
            contentDescription = null,
            tint = EvolvTheme.colors.content.warning
        )
        Text(
            text = stringResource(R.string.coupons_msg_specific_restaurants),
            color = EvolvTheme.colors.content.warning,
            style = EvolvTheme.typography.label.xSmall
        )
    }
}
