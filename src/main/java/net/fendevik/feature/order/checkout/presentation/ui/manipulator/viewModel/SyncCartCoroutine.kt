/*
 * Sends the checkout cart through the checkout repository. run gathers the customer location,
 * marks the cart as loading, builds a UiCreateCartRequest from the constructor values and view
 * model state, copies it field by field into DomainCreateCartRequest, and collects the flow
 * returned by createCart. The view model's cartSummaryState is read for the existing cart id, and
 * written when the request cannot be built. Results of the call go to SyncCartSummaryCollector,
 * and errors from the flow go to the view model's handleSyncCartError.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.withContext
import net.fendevik.core.common.extensions.catchError
import net.fendevik.feature.order.cart.domain.model.DomainCartMenuSelectionItems
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.cart.presentation.model.menuItems.UiCartMenuSelectionItems
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCreateCartRequest
import net.fendevik.feature.order.checkout.domain.model.cart.DomainCustomerLocationRequest
import net.fendevik.feature.order.checkout.domain.model.cart.DomainDeliveryLocationRequest
import net.fendevik.feature.order.checkout.domain.model.cart.DomainLoyaltyOfferRequest
import net.fendevik.feature.order.checkout.presentation.mapper.toDomainMenuItemModifier
import net.fendevik.feature.order.checkout.presentation.model.UiAddressState
import net.fendevik.feature.order.checkout.presentation.model.cartRequest.UiCreateCartRequest
import net.fendevik.feature.order.checkout.presentation.model.cartRequest.UiDeliveryLocationRequest
import net.fendevik.feature.order.checkout.presentation.model.cartRequest.UiLoyaltyOfferRequest
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState

/**
 * Coroutine that syncs the cart.
 */
internal class SyncCartCoroutine(
    private val viewModel: CheckoutViewModel,
    private val restaurant: UiCartRestaurant,
    private val menuItems: List<UiCartMenuSelectionItems>,
    private val addressState: UiAddressState,
    private val coupon: String?,
    private val loyaltyOfferId: Long?,
    private val scheduleDateTime: Long,
    private val useWallet: Boolean,
    private val isRefreshing: Boolean,
    private val notifyOnSuccess: Boolean
) {
    /**
     * Builds the request and invokes the repository create-cart endpoint.
     * Any failure while building the request emits an error state and exits early.
     */
    suspend fun run() {
        // This is fetched first and outside the try block below. A failure here therefore
        // propagates out of run instead of becoming an error state, and the loading flag is not
        // set.
        val customerLocation =
            viewModel.getCustomerLocation()

        // Only markCartLoading runs on the view model's main dispatcher; once it returns, the rest
        // of run continues on the caller's context.
        withContext(viewModel.mainDispatcher) {
            viewModel.markCartLoading()
        }

        // Any throwable raised while building the request becomes an error state instead of
        // propagating. A zero scheduleDateTime yields a null scheduleDateTime: 0 gives null, 150
        // gives "150".
        val createCartRequest = try {
            // cartId comes from the last summary response and is null when there is none. The
            // delivery location and loyalty offer wrappers are always built, holding null values
            // when latLng or loyaltyOfferId is null. deliveryType is not passed here, so the
            // request keeps its own default, which the domain copy below forwards unchanged.
            UiCreateCartRequest(
                cartId = viewModel.cartSummaryState.value.cartSummaryResponse?.cartId,
                branchId = restaurant.branchId.toString(),
                restaurantId = restaurant.restaurantId,
                menuItems = menuItems,
                deliveryLocation = UiDeliveryLocationRequest(
                    longitude = addressState.latLng?.longitude,
                    latitude = addressState.latLng?.latitude
                ),
                customerLocation = customerLocation,
                coupon = coupon,
                loyaltyOffer = UiLoyaltyOfferRequest(
                    loyaltyOfferId = loyaltyOfferId?.toString()
                ),
                scheduleDateTime = scheduleDateTime.toString().takeIf { value -> value != "0" },
                addressId = addressState.addressId,
                useCustomerWallet = useWallet,
                customerComment = viewModel.customerComment
            )
        } catch (exception: Throwable) {
            // The whole state is replaced by one holding only the error, so any earlier summary
            // response, and its cart id, is not kept. An exception without a message gets the
            // fixed fallback text.
            viewModel.cartSummaryState.value = CartSummaryState(
                error = exception.message ?: "Unexpected error occurred"
            )
            // Returning here skips the repository call, so nothing is sent for this attempt.
            return
        }

        // The small request models are copied to their domain forms in declaration order
        val domainCreateCartRequest = DomainCreateCartRequest(
            createCartRequest.cartId,
            createCartRequest.branchId,
            createCartRequest.restaurantId,
            createCartRequest.menuItems?.map { item ->
                DomainCartMenuSelectionItems(
                    item.uniqueId,
                    item.itemId,
                    item.itemName,
                    item.image,
                    item.variantName,
                    item.variantId,
                    item.itemChoicesList.map { modifier -> modifier.toDomainMenuItemModifier() }.toMutableList(),
                    item.itemOptionsList.map { modifier -> modifier.toDomainMenuItemModifier() }.toMutableList(),
                    item.restaurantId,
                    item.quantity,
                    item.itemPrice,
                    item.originalPrice,
                    item.isHaveValidDiscount,
                    item.currency,
                    item.status,
                    item.preparationTimeInMinutes
                )
            },
            createCartRequest.deliveryLocation.let { location ->
                DomainDeliveryLocationRequest(location.component1(), location.component2(), location.component3())
            },
            createCartRequest.customerLocation?.let { location ->
                DomainCustomerLocationRequest(location.component1(), location.component2(), location.component3())
            },
            createCartRequest.deliveryType,
            createCartRequest.coupon,
            createCartRequest.loyaltyOffer.let { loyaltyOffer ->
                DomainLoyaltyOfferRequest(loyaltyOffer.component1(), loyaltyOffer.component2())
            },
            createCartRequest.scheduleDateTime,
            createCartRequest.addressId,
            createCartRequest.useCustomerWallet,
            createCartRequest.customerComment
        )

        // The collector takes isRefreshing as mustFinishInBackground, notifyOnSuccess as
        // isEnableFuturOrder, the UI request as body and the restaurant as restaurantHrs. The
        // lambda given to catchError hands each throwable to handleSyncCartError.
        viewModel.checkoutRepository.createCart(
            domainCreateCartRequest
        ).catchError {
            viewModel.handleSyncCartError(it)

        }.collect(
            SyncCartSummaryCollector(
                viewModel = viewModel,
                mustFinishInBackground = isRefreshing,
                body = createCartRequest,
                restaurantHrs = restaurant,
                isEnableFuturOrder = notifyOnSuccess
            )
        )
    }
}
