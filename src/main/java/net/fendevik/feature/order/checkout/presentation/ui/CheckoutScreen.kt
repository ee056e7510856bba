package net.fendevik.feature.order.checkout.presentation.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.core.location.presentation.ui.mapScreen.RememberLifecycleEvent
import net.fendevik.core.location.presentation.ui.saveNewAddress.CustomAlertDialog
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.core.payment.presentation.ui.components.PaymentMethodsBottomSheet
import net.fendevik.core.payment.presentation.ui.data.PaymentNavigationAction
import net.fendevik.core.ui.appbar.FendevikCenterAlignedAppBar
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.sharedcomponent.popup.FullScreenImagePopup
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartViewModel
import net.fendevik.feature.order.checkout.presentation.mapper.toUiCartMenuSelectionItems
import net.fendevik.feature.order.checkout.presentation.model.UiSelectedPaymentMethod
import net.fendevik.feature.order.checkout.presentation.ui.components.MinimumOrderBottomSheet
import net.fendevik.feature.order.checkout.presentation.ui.components.OrderGraceBottomSheet
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.CheckoutNavigationHandler
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.CheckoutViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentCardsViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.core.common.OrderType
import net.fendevik.feature.order.core.common.formatDateTime
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.ui.BasePrimaryButton
import net.fendevik.feature.order.core.ui.ErrorScreen
import net.fendevik.feature.order.core.ui.prepay.PrePayDeliveryBottomSheet
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun CheckoutScreen(
    navigationHandler: (CheckoutNavigationHandler) -> Unit,
    result: PaymentWebViewResult?,
    promptHostAddress: suspend () -> Unit,
) {
    CheckoutScreenContent(
        result = result,
        navigationHandler = navigationHandler, promptHostAddress = promptHostAddress
    )
}

/**
 * The view models default to Koin instances, so callers may pass their own.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CheckoutScreenContent(
    result: PaymentWebViewResult?,
    model: CheckoutViewModel = koinViewModel(),
    paymentCardsViewModel: PaymentCardsViewModel = koinViewModel(),
    paymentViewModel: PaymentViewModel = koinViewModel(),
    cartModel: CartViewModel = koinViewModel(),
    navigationHandler: (CheckoutNavigationHandler) -> Unit,
    promptHostAddress: suspend () -> Unit,
) {
    val lifecycleEvent = RememberLifecycleEvent()
    val walletState = remember { model.getWalletState }
    val cartSummaryState by remember { model.cartSummaryState }
    val placeOrderState = remember { model.placeOrderState }
    val instructionsState = remember { model.instructionsState }
    val instructionsInputState = remember { model.instructionsInputState }

    val locationService = koinInject<LocationService>()
    val fendevikFeatureFlags = koinInject<FendevikFeatureFlags>()
    val localUserSource = koinInject<LocalUserSource>()

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Requires the hosting context to be an Activity, and throws a ClassCastException otherwise.
    val activity = (context as Activity)
    val focusManager = LocalFocusManager.current

    // Wallet, coupon and sheet flags use rememberSaveable so they survive configuration changes.
    // The remaining flags reset.
    var isWalletUsed by rememberSaveable { mutableStateOf(false) }
    // This starts as (null, "") before any coupon has been validated.
    var couponValidation by rememberSaveable { mutableStateOf<Pair<Boolean?, String>>(null to "") }
    var coupon by rememberSaveable { mutableStateOf<String?>(null) }
    var isCouponExpanded by remember { mutableStateOf(false) }
    var isCouponApplied by remember { mutableStateOf(false) }
    var isPaymentProcessing by remember { mutableStateOf(false) }
    // A pair of the visibility flag and the action to run when the user confirms.
    var samsungPayActivationDialog by remember { mutableStateOf<Pair<Boolean, () -> Unit>>(false to {}) }
    var samsungPayUpdateDialog by remember { mutableStateOf<Pair<Boolean, () -> Unit>>(false to {}) }
    var showGraceSheet by rememberSaveable { mutableStateOf(false) }
    var showMinimumOrderSheet by rememberSaveable { mutableStateOf(false) }

    val cartState by cartModel.state.collectAsStateWithLifecycle()
    // Rebuilt on every recomposition, and null while the cart items are null.
    val orders = cartState.cartItems?.map { it.toUiCartMenuSelectionItems() }?.toMutableList()
    // Keyed on the current value so this recomposes when the selection changes. The same state
    // holder is returned either way.
    val selectedPaymentMethod = remember(paymentViewModel.selectedPaymentMethodState.value) {
        paymentViewModel.selectedPaymentMethodState
    }
    var showFullScreenImage by remember { mutableStateOf(false) }
    var imageTitle by remember { mutableStateOf("") }
    var imageUrl by remember { mutableStateOf("") }
    var isNoteFocused by remember { mutableStateOf(false) }
    var isConfirmed = remember { mutableStateOf(true) }

    val deliveryInfo = model.addressState.collectAsStateWithLifecycle()
    val restaurantState by model.cartRestaurantState.collectAsStateWithLifecycle()
    val orderOptions = model.selectedScheduleDateTimeState.collectAsStateWithLifecycle()
    // Charity needs both the charity flag and isLeap exactly false. With no restaurant loaded,
    // both comparisons fail and the screen is treated as non-charity.
    val isCharity = restaurantState?.isCharityRestaurant() == true && restaurantState?.isLeap == false
    var showPaymentMethods by remember { mutableStateOf(false) }
    // The pre-pay sheet skips the half-expanded stop and opens fully. The payment and cart sheets
    // can rest half-open.
    val prePaySheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    var paymentUrl by remember { mutableStateOf<String?>(null) }
    val paymentSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = false)
    val cartSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = false)

    // Called on every recomposition, so the model always holds the latest callback.
    model.setPromptHostAddress(promptHostAddress)

    // Keyed on Unit, so the location update runs once each time this screen enters composition,
    // not on recomposition.
    LaunchedEffect(key1 = Unit) {
        model.updateLocation(localUserSource, locationService, activity)
    }

    // Payment cards and the summary are refetched on every resume, for example when coming back
    // from the payment web view, so both reflect changes made elsewhere. The summary is skipped
    // while the restaurant is still null.
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            paymentCardsViewModel.getAllPaymentCards()
            restaurantState?.let {
                model.getCartSummary(it, orders, coupon, couponValidation, isWalletUsed, orderOptions.value)
            }
        }
    }

    // Runs again each time placeOrderState holds a new value. The lambdas write into this screen's
    // state so the model can drive dialogs and sheets.
    LaunchedEffect(placeOrderState.value) {
        model.onPlaceOrderStateChanged(
            state = placeOrderState.value,
            activity = activity,
            context = context,
            restaurant = restaurantState,
            cartSummaryState = cartSummaryState,
            usedWallet = isWalletUsed,
            navigationHandler = navigationHandler,
            onProcessing = { isPaymentProcessing = it },
            onPaymentUrl = { url ->
                paymentUrl = url
                scope.launch { paymentSheetState.show() }
            },
            onSamsungPayActivation = { samsungPayActivationDialog = true to it },
            onSamsungPayUpdate = { samsungPayUpdateDialog = true to it },
        )
    }

    LaunchedEffect(isCouponApplied) {
        if (isCouponApplied) {
            restaurantState?.let {
                scope.launch {
                    model.getCartSummary(it, orders, coupon, couponValidation, isWalletUsed, orderOptions.value)
                }
            }
            // Resetting the key to false lets the next apply (false to true) restart this effect.
            // Restarting cancels this effect's coroutine, which is why the summary request runs in
            // the screen scope instead and survives the reset.
            isCouponApplied = false
        }
    }

    // The payment method, coupon and wallet flag are read when the summary changes, and later
    // changes to them do not rerun this.
    LaunchedEffect(cartSummaryState) {
        model.onCartSummaryChanged(
            cartSummaryState = cartSummaryState,
            restaurant = restaurantState,
            selectedPaymentMethod = selectedPaymentMethod.value,
            paymentViewModel = paymentViewModel,
            cartViewModel = cartModel,
            featureFlags = fendevikFeatureFlags,
            isCharity = isCharity,
            coupon = coupon,
            usedWallet = isWalletUsed,
            onShowMinimumOrder = { showMinimumOrderSheet = true },
            onShowGraceSheet = { showGraceSheet = true },
            onShowCartSheet = { scope.launch { cartSheetState.show() } },
        )
    }

    // A null item list is treated like an empty one. Either way the cart sheet is hidden first and
    // the screen leaves.
    LaunchedEffect(cartState.cartItems) {
        if (cartState.cartItems.isNullOrEmpty()) {
            cartSheetState.hide()
            navigationHandler(CheckoutNavigationHandler.NavigateBack)
        }
    }

    LaunchedEffect(result) {
        model.onPaymentResult(
            result = result,
            paymentViewModel = paymentViewModel,
            division = model.getDivision(isCharity),
            restaurant = restaurantState,
            cartSummaryState = cartSummaryState,
            usedWallet = isWalletUsed,
            navigationHandler = navigationHandler,
            onProcessing = { isPaymentProcessing = it },
            onHidePaymentSheet = { scope.launch { paymentSheetState.hide() } },
        )
    }

    // Keyed on the message value, so an identical message set twice in a row does not show a
    // second toast.
    LaunchedEffect(model.errorMessage.value) {
        model.errorMessage.value?.let { context.toastError(it) }
    }

    LaunchedEffect(model.infoMessage.value) {
        model.infoMessage.value?.let { context.toastError(it) }
    }

    // Non-charity restaurants whose isLeap is false go back to the delivery info screen.
    // Everything else, including a null restaurant, just goes back.
    fun dismissGraceSheet() {
        showGraceSheet = false
        if (!isCharity && restaurantState?.isLeap == false) {
            navigationHandler(
                CheckoutNavigationHandler.PopBackStackToDeliveryInfoScreen()
            )
        } else {
            navigationHandler(CheckoutNavigationHandler.NavigateBack)
        }
    }

    fun dismissMinimumOrderSheet() {
        showMinimumOrderSheet = false
        navigationHandler(CheckoutNavigationHandler.PopBackStackToDeliveryInfoScreen())
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .background(black),
    ) {
        FendevikCenterAlignedAppBar(
            title = stringResource(R.string.lbl_checkout),
            onNavigationClick = { navigationHandler(CheckoutNavigationHandler.NavigateBack) },
        )

        // Loading is drawn in addition to the content below, not instead of it.
        if (cartSummaryState.isLoading || placeOrderState.value.isLoading) {
            Loading()
        }

        // A summary error replaces both the list and the footer, and no retry is offered.
        if (cartSummaryState.error != null) {
            ErrorScreen(
                showRetryButton = false,
                titleErrorMassage = stringResource(R.string.lbl_orders_error),
                errorMassage = cartSummaryState.error ?: ""
            )
        } else {
            // This is the only weighted child of the Column, so it takes whatever height the app
            // bar and the unweighted footer card leave. That keeps the footer pinned at the
            // bottom.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(3f)
                    .pointerInput(Unit) {
                        // Any tap on the list drops the note's focus flag and clears focus, which
                        // also hides the keyboard.
                        detectTapGestures {
                            isNoteFocused = false
                            focusManager.clearFocus()
                        }
                    },
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
            ) {
                // Keying the item on isConfirmed means a toggle makes the list treat it as a new
                // item, so any state remembered inside CheckoutCartItems is dropped and rebuilt.
                item(key = isConfirmed.value) {
                    CheckoutCartItems(
                        cartState = cartState,
                        cartViewModel = cartModel,
                        isConfirmed = isConfirmed,
                    )
                }
                item {
                    CheckoutRestaurantInfo(
                        isCharity = isCharity,
                        context = context,
                        restaurant = restaurantState,
                        cartSummaryState = cartSummaryState,
                        deliveryInfo = deliveryInfo.value,
                    )
                }
                item {
                    PrePayDeliveryInfo(
                        cartSummaryState = cartSummaryState,
                        onInfoClick = { scope.launch { prePaySheetState.show() } },
                    )
                }
                item {
                    CheckoutPaymentMethod(
                        selectedPaymentMethod = selectedPaymentMethod.value,
                        onClick = { showPaymentMethods = true },
                    )
                }
                item {
                    CheckoutWallet(
                        featureFlags = fendevikFeatureFlags,
                        cartSummaryState = cartSummaryState,
                        walletState = walletState.value,
                        model = model,
                        isWalletUsed = isWalletUsed,
                        onWalletUsageChange = { isWalletUsed = it },
                        scope = scope,
                        orders = orders,
                        restaurant = restaurantState,
                        coupon = coupon,
                        couponValidation = couponValidation,
                        orderOptions = orderOptions.value,
                    )
                }
                item {
                    CheckoutInstructions(
                        isCharity = isCharity,
                        featureFlags = fendevikFeatureFlags,
                        cartSummaryState = cartSummaryState,
                        navigationHandler = navigationHandler,
                        model = model,
                        instructions = instructionsState.value,
                        isFocused = isNoteFocused,
                        onFocusChange = { isNoteFocused = it },
                        instructionsInput = instructionsInputState.value,
                    )
                }
                // The coupon section shows only for non-charity orders and when the flag is
                // exactly true.
                if (!isCharity && fendevikFeatureFlags.isDiscountCouponEnabled() == true) {
                    item {
                        CheckoutCoupon(
                            model = model,
                            coupon = coupon,
                            onCouponChange = { coupon = it },
                            scope = scope,
                            orders = orders,
                            restaurant = restaurantState,
                            couponValidation = couponValidation,
                            onCouponValidationChange = { couponValidation = it },
                            isWalletUsed = isWalletUsed,
                            orderOptions = orderOptions.value,
                            focusManager = focusManager,
                            isExpanded = isCouponExpanded,
                            onExpandedChange = { isCouponExpanded = it },
                            onApply = { isCouponApplied = true },
                        )
                    }
                }
                item {
                    CheckoutInvoice(
                        cartSummaryState = cartSummaryState,
                        couponValidation = couponValidation,
                        model = model,
                        selectedPaymentMethod = selectedPaymentMethod.value,
                        featureFlags = fendevikFeatureFlags,
                        navigationHandler = navigationHandler,
                        restaurant = restaurantState,
                        walletState = walletState.value,
                        isWalletUsed = isWalletUsed,
                        orderOptions = orderOptions.value,
                    )
                }
            }
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(0.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            ) {
                CheckoutFooter(
                    model = model,
                    paymentViewModel = paymentViewModel,
                    featureFlags = fendevikFeatureFlags,
                    activity = activity,
                    isCharity = isCharity,
                    restaurant = restaurantState,
                    selectedPaymentMethod = selectedPaymentMethod.value,
                    orders = orders,
                    coupon = coupon,
                    couponValidation = couponValidation,
                    isWalletUsed = isWalletUsed,
                    orderOptions = orderOptions.value,
                    cartSummaryState = cartSummaryState,
                    onShowGraceSheet = { showGraceSheet = true },
                )
            }
        }

        // -2, -1 and 0 are failure codes; any other value is the id of the placed order
        placeOrderState.value.placeOrderResponse?.let { response ->
            when (response.orderId) {
                -2 -> context.toastError(stringResource(R.string.service_unavailable))
                -1 -> context.toastError(stringResource(R.string.your_mobile_is_banned))
                0 -> context.toastError(stringResource(R.string.unable_to_send_request))
                else -> {
                    // Without a restaurant the success bookkeeping is skipped, but navigation
                    // below still runs. In that case the branch id argument is the string "null",
                    // since Kotlin's toString on null gives that.
                    restaurantState?.let {
                        postPlaceOrderSuccess(
                            scope,
                            model,
                            it,
                            cartSummaryState,
                            isWalletUsed,
                            response.orderId,
                            OrderType.NORMAL,
                        )
                    }
                    navigationHandler(
                        CheckoutNavigationHandler.NavigateToCountdownCartScreen(
                            restaurantState?.branchId.toString(),
                            response.orderId,
                            cartSummaryState.cartSummaryResponse?.cartId,
                            restaurantState,
                            model.getOrderIdList?.firstOrNull(),
                        )
                    )
                }
            }
            // The response is handled in the composition body, so it is cleared once handled;
            // otherwise every recomposition would show the toast again, or navigate and log the
            // order again.
            placeOrderState.value.clearPlaceOrderResponse()
        }

        if (showFullScreenImage) {
            FullScreenImagePopup(
                onDismiss = { showFullScreenImage = false },
                title = imageTitle,
                url = imageUrl,
                placeholder = R.drawable.fendevik_place_holder,
                error = R.drawable.fendevik_place_holder,
                close = R.drawable.ic_tr_close_gray
            )

        }

        // Each dialog state pairs visibility with the action to run on confirm. Closing it resets
        // the pair to (false, {}) so a stale action cannot run later.
        if (samsungPayActivationDialog.first) {
            CustomAlertDialog(
                onConfirm = {
                    samsungPayActivationDialog.second()
                    samsungPayActivationDialog = false to {}
                },
                onCancel = { samsungPayActivationDialog = false to {} },
                title = stringResource(R.string.payment_failed_string),
                message = stringResource(R.string.samsung_pay_needs_activation),
                confirmText = stringResource(R.string.yes),
                cancelText = stringResource(R.string.no)
            )
        }

        if (samsungPayUpdateDialog.first) {
            CustomAlertDialog(onConfirm = {
                    samsungPayUpdateDialog.second()
                    samsungPayUpdateDialog = false to {}
                },
                onCancel = { samsungPayUpdateDialog = false to {} },
                title = stringResource(R.string.payment_failed_string),
                message = stringResource(R.string.samsung_pay_needs_update),
                confirmText = stringResource(R.string.yes),
                cancelText = stringResource(R.string.no))
        }
    }

    // The sheets sit outside the Column so they overlay the whole screen rather than taking part
    // in its layout.
    if (showGraceSheet) {
        OrderGraceBottomSheet(
            onDismiss = {
                dismissGraceSheet()
            },
            onConfirm = {
                showGraceSheet = false
                restaurantState?.let {
                    // Confirming the grace sheet places the order only when a restaurant is
                    // loaded. Either way the sheet closes.
                    placeOrder(cartSummaryState, model, it, isWalletUsed, coupon)
                }
            },
        )
    }

    if (showMinimumOrderSheet) {
        MinimumOrderBottomSheet(
            title = stringResource(R.string.order_below_min_amount_title),
            description = stringResource(R.string.order_below_min_amount_desc),
            onDismiss = {
                dismissMinimumOrderSheet()
            },
        )
    }

    if (showPaymentMethods) {
        // The division is computed each time the sheet composes. A missing result is passed as
        // Non, and a missing restaurant as id 0.
        val division = model.getDivision(isCharity)
        PaymentMethodsBottomSheet(
            onDismiss = {
                showPaymentMethods = false
            },
            division = division,
            result = result ?: PaymentWebViewResult.Non,
            isCheckout = true,
            isNewPaymentFlow = model.isNewPaymentFlowEnabled(),
            restaurantId = restaurantState?.restaurantId ?: 0,
            onMethodSelected = { selectedMethod ->
                paymentViewModel.selectedPaymentMethodState.value =
                    selectedMethod?.let { selectedMethod1 ->
                        UiSelectedPaymentMethod(
                            id = selectedMethod1.id,
                            type = selectedMethod1.type,
                            name = selectedMethod1.name,
                            last4 = selectedMethod1.last4,
                            loyaltyType = selectedMethod1.loyaltyType,
                            numberOfDigits = selectedMethod1.numberOfDigits,
                            timerLimit = selectedMethod1.timerLimit,
                            merchantId = selectedMethod1.merchantId,
                        )
                    }
                showPaymentMethods = false
            },
            onNavigation = { action ->
                when (action) {

                    PaymentNavigationAction.NavigateBack -> navigationHandler(
                        CheckoutNavigationHandler.NavigateBack
                    )

                    is PaymentNavigationAction.NavigateToPaymentWebView -> navigationHandler(
                        CheckoutNavigationHandler.NavigateToPaymentWebViewScreen(
                            action.title,
                            action.url,
                            action.isAddingCard
                        )
                    )
                }
            },
        )
    }

    PrePayDeliveryBottomSheet(
        sheetState = prePaySheetState,
        onDismiss = { scope.launch { prePaySheetState.hide() } },
    )

    // The empty content means this layout exists only for its sheet. Since it is drawn last, the
    // sheet overlays everything above.
    ModalBottomSheetLayout(
        sheetContent = {
            PaymentSheetContent(
                paymentUrl = paymentUrl,
                placeOrderState = placeOrderState.value,
                onDismiss = { scope.launch { paymentSheetState.hide() } },
            )
        },
        sheetState = paymentSheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = Color.White,
        content = {},
    )

    ModalBottomSheetLayout(
        sheetContent = {
            CartItemsSheetContent(
                cartState = cartState,
                cartViewModel = cartModel,
                isConfirmed = isConfirmed,
            )
        },
        sheetState = cartSheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = Color.White,
        content = {},
    )
}

@Composable
fun PlaceOrderButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    BasePrimaryButton(
        text,
        enabled = enabled,
        onClick = { onClick() },
    )
}

/**
 * Submits the order only when a cart summary response exists, yet the coupon event below is logged
 * either way. Only the new payment flow passes the division and wallet type. The old flow sends
 * just the invoice and restaurant id.
 */
fun placeOrder(
    cartSummaryState: CartSummaryState,
    model: CheckoutViewModel,
    restaurant: UiCartRestaurant,
    usedWallet: Boolean,
    coupon: String?,
) {
    cartSummaryState.cartSummaryResponse?.let {
        if (model.isNewPaymentFlowEnabled()) {
            model.submitOrderWithDivision(
                it.invoice,
                model.getDivision(restaurant.isCharityRestaurant() && !restaurant.isLeap),
                walletType = model.getWalletType(usedWallet),
                restaurantId = restaurant.restaurantId,
            )
        } else {
            model.submitOrder(it.invoice, restaurant.restaurantId)
        }
    }
    // A null coupon is logged as an empty string, because the map holds non-null values only.
    val params = hashMapOf<String, Any>("couponValue" to (coupon ?: ""))
    model.fendevikAnalytics.logEvent(Event(EventKey.COUPON_APPLIED_AND_PLACE_ORDER, params))
}

/**
 * onOrderPlaced is launched and not awaited, so setOrderId and the analytics below can run before
 * it finishes. Analytics are sent only when a cart summary response is present.
 */
fun postPlaceOrderSuccess(
    scope: CoroutineScope,
    model: CheckoutViewModel,
    restaurant: UiCartRestaurant,
    cartSummaryState: CartSummaryState,
    usedWallet: Boolean,
    orderId: Int,
    orderType: OrderType,
) {
    scope.launch {
        model.onOrderPlaced(restaurant)
    }
    model.setOrderId(orderId)

    cartSummaryState.cartSummaryResponse?.let {
        val placeOrderPrice = model.mapPlaceOrderPrices(
            it.invoiceBeforeDiscount,
            it.offer,
        )
        val restaurantId = restaurant.restaurantId
        val branchId = restaurant.branchId
        val subtotal = placeOrderPrice.orderAmount
        val deliveryFee = placeOrderPrice.deliveryPrice
        val minimumOrder = restaurant.deliveryOffer?.minimumOrder ?: 0.0
        // Ordering below the minimum means a strict subtotal < minimumOrder. For example, a
        // subtotal of 25.0 against a minimum of 30.0 is below and is logged as "not applied",
        // while 30.0 against 30.0 is "Applied". With no delivery offer the minimum is 0.0, so the
        // order is never below it.
        val isBelowMinimumOrder = placeOrderPrice.orderAmount < (restaurant.deliveryOffer?.minimumOrder ?: 0.0)

        // With no schedule info, date and time fall back to empty strings.
        val (date, time) = model.scheduleInfo.value ?: Triple("", "", 0.0)
        if (!time.isNullOrEmpty()) time.formatDateTime() else date.formatDateTime()

        val params = hashMapOf<String, Any>(
            "restaurantId" to restaurantId,
            "branchId" to branchId,
            "orderId" to orderId,
            "subtotal" to subtotal,
            "deliveryFee" to deliveryFee,
            "usedWallet" to usedWallet,
            "orderType" to orderType.value,
        )
        // The offer fields are added only when the flag is exactly true. A null flag counts as
        // off.
        if (model.featureFlags.isMinimumOfferAndOrderEnabled() == true) {
            params["offerType"] = "Delivery"
            params["minimumOfferAmount"] = minimumOrder
            params["deliveryOfferApplied"] = if (isBelowMinimumOrder) "not applied" else "Applied"
        }
        model.fendevikAnalytics.logEvent(Event(EventKey.ORDER_SENT, params))
    }
}
