/*
 * Turns each CouponsHolder from the coupons flow into UI state on MenuViewModel. Every emission
 * clears loading and error and replaces the whole coupon list, so a later emission overwrites an
 * earlier one instead of adding to it. Coupons and their branches are cast to MenuOffer and
 * BranchInfo and copied field by field, with money amounts formatted in the restaurant's currency.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

class CouponsStateCollector(
    private val viewModel: MenuViewModel,
    private val restaurant: UiRestaurant
) : FlowCollector<CouponsHolder> {
    /**
     * update reruns its lambda until the state flow accepts the new value, so concurrent writers
     * are not lost; an empty couponsList yields an empty UICouponsList.
     */
    override suspend fun emit(value: CouponsHolder) =
        viewModel._uiState.update { currentState ->
            currentState.copy(
                isLoading = false,
                error = null,
                coupon = UICouponsList(
                    ArrayList(value.couponsList.map {
                        // The cast throws if an element is not a MenuOffer, which ends collection.
                        it as MenuOffer
                        // maximumAmount feeds both the formatted text and the raw
                        // maximumDiscountAmount; limit becomes couponValidTimes.
                        UICoupon(
                            code = it.code,
                            name = it.name,
                            endDate = it.endDate,
                            discountText = it.discount.getFormattedPriceUsingCurrencyCode(
                                viewModel.currencyHelper,
                                restaurant.currency
                            ),
                            discount = it.discount,
                            minimumOrderAmount = it.minimumAmount,
                            maximumDiscountWithCurrency = it.maximumAmount.getFormattedPriceUsingCurrencyCode(
                                viewModel.currencyHelper,
                                restaurant.currency
                            ),
                            branches = it.branches.mapTo(ArrayList()) { branch ->
                                branch as BranchInfo
                                UICouponsBranch(
                                    branchId = branch.branchId,
                                    branchName = branch.branchName
                                )
                            },
                            type = it.type,
                            subType = it.subType,
                            maximumDiscountAmount = it.maximumAmount,
                            couponValidTimes = it.limit
                        )
                    })
                )
            )

        }
}
