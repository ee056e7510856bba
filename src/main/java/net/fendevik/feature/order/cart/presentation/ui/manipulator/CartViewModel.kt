/*
 * Builds and holds the cart screen state for one restaurant cart, driving it from repository and
 * remote-order flows. On creation it watches remote order details and, on both the success and
 * error paths, starts global cart observation through a CartStateManipulator that shares this view
 * model's repository, feature flags and offers use case. getCart maps each domain item to a UI
 * item with toUiCartItem, then folds totals, offers and checkout eligibility into one CartState
 * update. Quantity and promo actions are passed straight to the manipulator.
 */
package net.fendevik.feature.order.cart.presentation.ui.manipulator

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.domain.model.cart.DomainCartItem
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.common.extensions.catchError
import net.fendevik.feature.order.cart.presentation.model.UICartOffers
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.cart.presentation.model.cart.modifier.UiItemModifier
import net.fendevik.feature.order.cart.presentation.model.cart.modifier.UiModifierOption
import net.fendevik.feature.order.checkout.domain.useCase.GetCartOffersUseCase

/**
 * Screens read only the read-only state; every write goes through mutableState.update with copy,
 * which applies atomically to the latest value, so coroutines here do not overwrite each other's
 * fields.
 */
@HiltViewModel
class CartViewModel @Inject constructor(
    internal val repository: CartRepository,
    private val sessionManager: SessionManager,
    private val featureFlags: IFeatureFlags,
    private val oldCartMigration: IOldCartMigration,
    private val traffic: IRemoteOrderTraffic,
    promotionRepository: IPromotionRepository,
    getSatisfactionConfigurationUseCase: GetSatisfactionConfigurationUseCase,
    private val getCartOffersUseCase: GetCartOffersUseCase,
    val satisfactionHandler: SatisfactionHandler
) : SatisfactionBaseViewModel(
    getSatisfactionConfigurationUseCase = getSatisfactionConfigurationUseCase
) {
    /**
     * Built from the same injected repository, flags and offers use case, so the manipulator and
     * getCart read the same cart data and discount setting.
     */
    private val stateManipulator =
        CartStateManipulator(
            repository,
            sessionManager,
            featureFlags,
            promotionRepository,
            getCartOffersUseCase
        )

    private val mutableState = MutableStateFlow(CartState())
    val state: StateFlow<CartState> = mutableState.asStateFlow()

    /**
     * Set from outside and read only by getCart's checkout rule; while it is null, canCheckout is
     * false because both null-safe comparisons yield false.
     */
    var restaurant: UiCartRestaurant? = null

    /**
     * Runs at construction, so remote-order observation starts before any loadCart call.
     */
    init {
        getRemoteOrderDetails()
    }

    /**
     * Steps run in order inside one coroutine: migration finishes and its result is stored in
     * state before traffic is refreshed and global cart observation begins.
     */
    fun loadCart() {
        viewModelScope.launch {
            val migrationState = oldCartMigration.migrate()

            mutableState.update {
                it.copy(oldCartMigrationState = migrationState)
            }

            traffic.refreshData()
            stateManipulator.observeGlobalCart()
        }
    }

    /**
     * isLoading is raised when collection starts, and both outcomes lead to observeGlobalCart, so
     * a failed remote lookup still shows the cart.
     */
    private fun getRemoteOrderDetails() {
        viewModelScope.launch {
            traffic.cartDetails
                .onStart {
                    mutableState.update { it.copy(isLoading = true) }
                }
                .onSuccess { observeGlobalCart() }
                .onError { observeGlobalCart() }
        }
    }

    private fun observeGlobalCart() {
        viewModelScope.launch {
            stateManipulator.observeGlobalCart()
        }
    }

    /**
     * Each emission of the restaurant's items replaces the totals, offers and checkout flag; an
     * error clears loading and stores the error without changing the items.
     */
    fun getCart(cartRestaurant: UiCartRestaurant) {
        viewModelScope.launch {
            repository.getRestaurantCartItems(
                cartRestaurant.restaurantId.toString(),
                cartRestaurant.branchId.toString()
            )
                .onStart {
                    mutableState.update { it.copy(isLoading = true) }
                }
                .catchError { error ->
                    mutableState.update { it.copy(isLoading = false, error = error) }
                }
                .map { items ->
                    items.map { item ->
                        item.toUiCartItem(
                            isItemDiscountEnabled = featureFlags.isItemDiscountEnabled() == true,
                            formatTotalPrice = { price -> price?.let { formatPrice(it) } }
                        )
                    }
                }
                .collect { items ->
                    val itemsCount = items.sumOf { it.quantity }
                    // UI totalPrice is a per-unit amount, so it is multiplied by quantity here;
                    // items at 5.0 × 2 and 3.0 × 1 give 13.0.
                    val totalOriginalPrice = items.sumOf { it.totalPrice * it.quantity }
                    val totalDiscountPrice = items.sumOf { it.totalDiscountPrice * it.quantity }
                    // Null for an empty cart; an item with no preparation time counts as 0.
                    val maxPreparationTime = items.maxOfOrNull { it.preparationTime ?: 0L }
                    val hasMissingItems = items.any { it.isMissing }
                    val hasChangedItems = items.any { it.isChanged }
                    // A null flag counts as disabled, and the discounted sum must be strictly
                    // lower; 11.5 against 13.0 sets hasDiscount, so offers are computed on 11.5.
                    val hasDiscount = featureFlags.isItemDiscountEnabled() == true &&
                        totalDiscountPrice < totalOriginalPrice
                    // A missing delivery offer passes 0.0 as its minimum order.
                    val offers = getCartOffersUseCase(
                        if (hasDiscount) totalDiscountPrice else totalOriginalPrice,
                        cartRestaurant.minimumOrder,
                        cartRestaurant.deliveryOffer?.minimumOrder ?: 0.0,
                        cartRestaurant.currency
                    )
                    // Checkout needs no missing items and a restaurant that is open or accepts scheduled orders
                    val canCheckout = !hasMissingItems &&
                        (restaurant?.isClosed == false || restaurant?.scheduleEnabled == true)
                    // A minimum order that is not reached disables checkout even when canCheckout
                    // is true.
                    val isCheckoutEnabled =
                        if (offers is UICartOffers.MinimumOrderNotReached) false else canCheckout
                    val formattedTotalOriginalPrice = formatPrice(totalOriginalPrice)
                    val formattedTotalDiscountPrice = formatPrice(totalDiscountPrice)
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            error = null,
                            hasMissingItems = hasMissingItems,
                            hasChangedItems = hasChangedItems,
                            items = items,
                            itemsCount = itemsCount,
                            cartOffers = offers,
                            totalOriginalPrice = totalOriginalPrice,
                            totalDiscountPrice = totalDiscountPrice,
                            formattedTotalOriginalPrice = formattedTotalOriginalPrice,
                            formattedTotalDiscountPrice = formattedTotalDiscountPrice,
                            hasDiscount = hasDiscount,
                            isCheckoutEnabled = isCheckoutEnabled,
                            maxPreparationTime = maxPreparationTime
                        )
                    }
                }
        }
    }

    /**
     * Locale.ENGLISH keeps a period as the decimal mark whatever the device locale; 7.5 becomes
     * "7.50".
     */
    private fun formatPrice(price: Double): String? =
        String.format(Locale.ENGLISH, "%.2f", price)

    fun onInitializeSatisfactionSurvey() {
        onInitializeSatisfactionSurvey(
            masterId = successId,
            masterType = OrderType.DELIVERY
        )
    }

    /**
     * The state is read before launch, so the index refers to the items as they were at tap time,
     * and an index outside the list throws. The restaurant comes from the state, not from the
     * restaurant property; if it is null, the coroutine returns without changing anything.
     */
    fun onIncreaseItem(itemPosition: Int) {
        val cartState = state.value
        viewModelScope.launch {
            stateManipulator.increaseQuantity(
                itemId = cartState.items[itemPosition].itemId,
                variantId = cartState.items[itemPosition].variantId,
                storeId = cartState.restaurant?.restaurantId ?: return@launch,
                branchId = cartState.restaurant?.branchId ?: return@launch
            )
        }
    }

    /**
     * Same snapshot, index and null-restaurant rules as onIncreaseItem.
     */
    fun onDecreaseItem(itemPosition: Int) {
        val cartState = state.value
        viewModelScope.launch {
            stateManipulator.decreaseQuantity(
                itemId = cartState.items[itemPosition].itemId,
                variantId = cartState.items[itemPosition].variantId,
                storeId = cartState.restaurant?.restaurantId ?: return@launch,
                branchId = cartState.restaurant?.branchId ?: return@launch
            )
        }
    }

    fun onPromoCodeChange(code: String) {
        stateManipulator.onPromoCodeChanged(code)
    }

    fun clearOldEarlierCart() = stateManipulator.clearOldEarlierCart()

    fun onApplyPromoCode() {
        stateManipulator.applyPromoCode()
    }

    fun dismissPromoDialog() {
        stateManipulator.dismissPromoDialog()
    }

    /**
     * Passes the possibly null discount amount to onAddGTMPromotionTransactionEvent unchanged.
     */
    fun onPromoApplied(discountAmount: Double?) {
        onAddGTMPromotionTransactionEvent(discountAmount)
    }
}

/**
 * The flag and formatter are passed in as parameters, so the mapping itself never reads feature
 * flags or a locale.
 */
private fun DomainCartItem.toUiCartItem(
    isItemDiscountEnabled: Boolean,
    formatTotalPrice: (Double?) -> String?
): UiCartItem {
    // A discount counts only when the item reports a valid one and the feature flag is on.
    val hasDiscount = isHaveValidDiscount && isItemDiscountEnabled
    // Original prices are shown only when a valid discount applies and an original price exists
    val useOriginalPrice = hasDiscount && originalPrice != 0.0
    // With a usable original price, the total is totalOriginalPrice, or totalDiscountPrice when
    // that is null. Otherwise it is totalDiscountPrice. For example, original 10 and discounted 8
    // give 10 with a discount and 8 without. Without a discount, getCart's two sums are therefore
    // equal, and hasDiscount stays false.
    val totalPrice = (if (useOriginalPrice) totalOriginalPrice else null) ?: totalDiscountPrice
    // Choices and options are copied into the same UI shape, keeping each option's id, name, price
    // and quantity.
    val uiChoices = choices.map { modifier ->
        UiItemModifier(
            modifier.id,
            modifier.name,
            modifier.options.map { option ->
                UiModifierOption(
                    id = option.id,
                    name = option.name,
                    price = option.price,
                    quantity = option.quantity
                )
            }
        )
    }
    val uiOptions = options.map { modifier ->
        UiItemModifier(
            modifier.id,
            modifier.name,
            modifier.options.map { option ->
                UiModifierOption(
                    id = option.id,
                    name = option.name,
                    price = option.price,
                    quantity = option.quantity
                )
            }
        )
    }
    // The unit price follows the same rule as totalPrice, using originalPrice and discountPrice.
    val price = (if (useOriginalPrice) originalPrice else null) ?: discountPrice
    // Both amounts are multiplied by quantity before formatting, and a null result becomes an
    // empty string.
    val formattedTotalPrice = formatTotalPrice(quantity * totalPrice) ?: ""
    val formattedTotalDiscountPrice = formatTotalPrice(totalDiscountPrice * quantity) ?: ""
    // All arguments are positional, so their order must match UiCartItem's constructor. The flags
    // getCart reads come from comparing status with "MISSING" and "CHANGE". A preparation time of
    // zero or less becomes null, which getCart then counts as 0.
    return UiCartItem(
        id,
        itemId,
        name,
        image,
        variantId,
        variantName,
        uiChoices,
        uiOptions,
        restaurantId,
        quantity,
        price,
        totalPrice,
        formattedTotalPrice,
        totalDiscountPrice,
        formattedTotalDiscountPrice,
        hasDiscount,
        status == "MISSING",
        status == "CHANGE",
        status,
        preparationTimeInMinutes.takeIf { it > 0L }
    )
}
