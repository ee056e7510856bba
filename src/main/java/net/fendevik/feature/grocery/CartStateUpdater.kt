/*
 * Collects coupon pages and writes each one into the view model's UI state as a UI coupon list,
 * clearing the loading flag and any error at the same time.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

class CartStateUpdater(
    private val viewModel: GroceryDetailsViewModel,
    private val restaurant: UiRestaurant,
) : FlowCollector<CouponsList> {
    override suspend fun emit(value: CouponsList) {
        // update retries the copy against the latest state, so fields other than isLoading, error
        // and couponList survive concurrent changes. Each emission replaces the whole coupon list
        // rather than appending to it. Each coupon keeps its raw price and discountedPrice next to
        // formatted strings. Those strings use the restaurant's currency code, not anything on the
        // coupon, through the view model's currencyHelper. Branches are reduced to their id and
        // name.
        viewModel.uiState.update { state ->
            state.copy(
                isLoading = false,
                error = null,
                couponList = UiCouponsList(
                    couponsList = value.coupons.mapTo(ArrayList()) { coupon ->
                        GroceryRestaurant(
                            code = coupon.code,
                            name = coupon.name,
                            endDate = coupon.endDate,
                            branches = coupon.branches.map { b ->
                                UICouponsBranch(
                                    branchId = b.branchId,
                                    branchName = b.branchName
                                )
                            },
                            discountPercent = coupon.discountPercent,
                            discountType = coupon.type,
                            discountSubType = coupon.subType,
                            price = coupon.price,
                            discountedPrice = coupon.discountedPrice,
                            quantity = coupon.quantity,
                            formattedPrice = coupon.price.getFormattedPriceUsingCurrencyCode(
                                viewModel.currencyHelper, restaurant.currency
                            ),
                            formattedDiscountedPrice = coupon.discountedPrice.getFormattedPriceUsingCurrencyCode(
                                viewModel.currencyHelper, restaurant.currency
                            )
                        )
                    }
                )
            )
        }
    }
}
