/*
 * Builds the checkout screen in Compose: a list of cart, address, payment, wallet, provider,
 * coupon and summary sections above a bottom card, plus the sheets and dialogs that overlay it.
 * CheckoutScreen hands its arguments to CheckoutScreenContent, which gets its view models from
 * Koin. CheckoutScreenContent keeps the coupon, wallet, loyalty and sheet flags in remembered
 * MutableStates and passes the state objects themselves to the section classes and effect
 * functions, so all of them read and write the same values. LaunchedEffects keyed on lifecycle
 * events, the place-order state, the cart summary, the cart items and the payment result open
 * sheets and navigate. placeOrder starts an order from the current cart summary, and
 * postPlaceOrderSuccess records a returned order id and logs it.
 */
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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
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
import kotlin.jvm.internal.Ref
import net.fendevik.core.payment.domain.model.Division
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

/**
 * Adds no logic of its own: the view models are left to the Koin defaults of
 * CheckoutScreenContent.
 */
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
 * Each view model defaults to koinViewModel(), so a caller or a test can pass its own instance.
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
    // These remember blocks run only on the first composition, so they keep the state holders the
    // model had then; reading their .value later still subscribes this composable to changes.
    val walletState = remember { model.getWalletState }
    val cartSummaryStateRef = remember { model.cartSummaryState }
    val cartSummaryState by cartSummaryStateRef
    val placeOrderState = remember { model.placeOrderState }
    val providersState = remember { model.getProvidersState }
    val selectedProviderState = remember { model.getOrderIdState }

    // The Koin singletons are injected here and passed down, so the effects and sections share
    // these instances instead of resolving their own.
    val locationService = koinInject<LocationService>()
    val fendevikFeatureFlags = koinInject<FendevikFeatureFlags>()
    val localUserSource = koinInject<LocalUserSource>()

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Precondition: LocalContext must be the Activity itself; a wrapped context makes this cast
    // throw ClassCastException.
    val activity = (context as Activity)
    val focusManager = LocalFocusManager.current

    // States built with rememberSaveable (wallet toggle, coupon validation, loyalty pick, coupon
    // code, grace and minimum-order flags) survive activity recreation; those built with plain
    // remember (coupon expanded and applied, processing, dialogs, sheets) start over with their
    // initial values.
    val isWalletUsedState = rememberSaveable { mutableStateOf(false) }
    var isWalletUsed by isWalletUsedState
    val couponValidationState = rememberSaveable { mutableStateOf<Pair<Boolean?, String?>>(null to "") }
    var couponValidation by couponValidationState
    // The loyalty offer picked for the cart sync (its id first), (null, "") while none is picked.
    val loyaltySelectionState = rememberSaveable { mutableStateOf<Pair<Long?, String?>>(null to "") }
    val couponState = rememberSaveable { mutableStateOf<String?>(null) }
    var coupon by couponState
    val isCouponExpandedState = remember { mutableStateOf(false) }
    var isCouponExpanded by isCouponExpandedState
    val isCouponAppliedState = remember { mutableStateOf(false) }
    var isCouponApplied by isCouponAppliedState
    val isPaymentProcessingState = remember { mutableStateOf(false) }
    var isPaymentProcessing by isPaymentProcessingState
    // Holds whether the dialog shows (first) and the action the Yes button runs (second); it is
    // handed to placeOrderResultEffect and shown below the list while first is true.
    val samsungPayActivationDialogState = remember { mutableStateOf<Pair<Boolean, (() -> Unit)?>>(false to {}) }
    var samsungPayActivationDialog by samsungPayActivationDialogState
    val samsungPayUpdateDialogState = remember { mutableStateOf<Pair<Boolean, (() -> Unit)?>>(false to {}) }
    var samsungPayUpdateDialog by samsungPayUpdateDialogState
    val showGraceSheetState = rememberSaveable { mutableStateOf(false) }
    var showGraceSheet by showGraceSheetState
    val showMinimumOrderSheetState = rememberSaveable { mutableStateOf(false) }
    var showMinimumOrderSheet by showMinimumOrderSheetState
    // Never set here, so the payment methods are requested on each cart summary (see cartSummaryEffect).
    val divisionState = remember { mutableStateOf<Division?>(null) }

    val cartStateRef = cartModel.state.collectAsStateWithLifecycle()
    val cartState by cartStateRef
    val orders = cartState.cartItems?.map { it.toUiCartMenuSelectionItems() }?.toMutableList()
    val selectedPaymentMethod = remember(paymentViewModel.selectedPaymentMethodState.value) {
        paymentViewModel.selectedPaymentMethodState
    }
    var showFullScreenImage by remember { mutableStateOf(false) }
    var imageTitle by remember { mutableStateOf("") }
    var imageUrl by remember { mutableStateOf("") }
    val isNoteFocusedState = remember { mutableStateOf(false) }
    var isNoteFocused by isNoteFocusedState
    // Starts as true and is shared by the cart items header (through a Ref) and the cart sheet;
    // the header item is keyed on its value.
    var isConfirmed = remember { mutableStateOf(true) }

    val addressState = model.addressState.collectAsStateWithLifecycle()
    val restaurantStateRef = model.cartRestaurantState.collectAsStateWithLifecycle()
    val restaurantState by restaurantStateRef
    val scheduleDateTimeState = model.selectedScheduleDateTimeState.collectAsStateWithLifecycle()
    // True only when the restaurant is a charity one and isLeap is exactly false. A null
    // restaurant or a null isLeap gives false, for example isCharityRestaurant() true with isLeap
    // null gives false, and the coupon section then stays eligible.
    val isCharity = restaurantState?.isCharityRestaurant() == true && restaurantState?.isLeap == false
    val showPaymentMethodsState = remember { mutableStateOf(false) }
    var showPaymentMethods by showPaymentMethodsState
    // skipHalfExpanded = true makes the pre-pay sheet go from Hidden straight to Expanded; the
    // payment and cart sheets below also allow the half-expanded stop.
    val prePaySheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val paymentErrorState = remember { mutableStateOf<String?>(null) }
    // Recomputed whenever placeOrderState holds a new value; PaymentErrorSheetContent gets it
    // together with paymentErrorState, which placeOrderResultEffect may fill.
    val latestPaymentErrorState = remember { derivedStateOf { model.placeOrderState.value.payAndPlaceOrderError } }
    val paymentSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = false)
    val cartSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = false)

    // Runs on every recomposition, so the model always holds the latest promptHostAddress lambda
    // given by the caller.
    model.setPromptHostAddress(promptHostAddress)

    // Keyed on Unit, so it runs once when the screen enters composition; CheckoutLocationEffect is
    // built and then invoked as a function inside the coroutine.
    LaunchedEffect(key1 = Unit) {
        CheckoutLocationEffect(localUserSource, locationService, activity, model)()
    }

    // Restarts, and cancels any earlier run, on every new lifecycle event. cartState.cartItems is
    // passed as the value it has at launch, so a cart change reaches this effect only when it
    // starts again.
    LaunchedEffect(lifecycleEvent) {
        checkoutScreenContentLifecycle(
            lifecycleEvent, paymentCardsViewModel, model, cartState.cartItems, restaurantStateRef,
            loyaltySelectionState, fendevikFeatureFlags, couponState, isWalletUsedState, scheduleDateTimeState,
        )
    }

    // Runs again each time placeOrderState holds a new value. The states it is handed are this
    // screen's, so the effect can drive dialogs and sheets.
    LaunchedEffect(placeOrderState.value) {
        placeOrderResultEffect(
            scope = scope,
            activity = activity,
            context = context,
            onNavigate = navigationHandler,
            viewModel = model,
            placeOrderState = placeOrderState,
            isLoading = isPaymentProcessingState,
            errorMessage = paymentErrorState,
            sheetState = paymentSheetState,
            activationDialog = samsungPayActivationDialogState,
            updateDialog = samsungPayUpdateDialogState,
            restaurant = restaurantStateRef,
            cartSummaryState = cartSummaryStateRef,
            isWalletUsed = isWalletUsedState,
        )
    }

    // Resetting the key to false lets the next apply (false to true) restart this effect; the
    // summary request runs in the screen scope and survives the reset.
    LaunchedEffect(isCouponApplied) {
        pendingSelectionEffect(
            viewModel = model,
            scope = scope,
            pendingSelection = loyaltySelectionState,
            shouldSubmit = isCouponAppliedState,
            cartItems = cartState.cartItems,
            restaurant = restaurantStateRef,
            coupon = couponState,
            isWalletUsed = isWalletUsedState,
            scheduleDateTime = scheduleDateTimeState,
        )
    }

    // Restarts for each new cart summary value. isCharity is passed as a plain Boolean, so the
    // effect sees the value computed in the composition that launched it.
    LaunchedEffect(cartSummaryState) {
        cartSummaryEffect(
            divisionState = divisionState,
            paymentViewModel = paymentViewModel,
            checkoutViewModel = model,
            isPartnerDelivery = isCharity,
            cartViewModel = cartModel,
            scope = scope,
            showDialog = showMinimumOrderSheetState,
            cartSummaryState = cartSummaryStateRef,
            restaurant = restaurantStateRef,
            sheetState = cartSheetState,
            featureFlags = fendevikFeatureFlags,
            coupon = couponState,
            showGracePeriodDialog = showGraceSheetState,
            isWalletUsed = isWalletUsedState,
        )
    }

    // While the cart sheet is open: hidden once no item is removable, and back to the delivery
    // info screen when the cart is empty (see checkoutBottomSheetEffect).
    LaunchedEffect(cartState.cartItems) {
        checkoutBottomSheetEffect(cartSheetState, fendevikFeatureFlags, cartStateRef, navigationHandler)
    }

    // Also runs once on first composition with the initial result, which may be null, and again
    // each time the caller passes a different payment result.
    LaunchedEffect(result) {
        paymentResultEffect(
            result = result,
            paymentViewModel = paymentViewModel,
            checkoutViewModel = model,
            hasDivision = isCharity,
            coroutineScope = scope,
            navigate = navigationHandler,
            restaurantState = restaurantStateRef,
            isProcessing = isPaymentProcessingState,
            bottomSheetState = paymentSheetState,
            cartSummaryState = cartSummaryStateRef,
            isWalletUsed = isWalletUsedState,
        )
    }

    // Keyed on the error itself, so the same error string reported twice in a row toasts only
    // once; null never toasts.
    LaunchedEffect(walletState.value.error) {
        walletState.value.error?.let { context.toastError(it) }
    }

    LaunchedEffect(providersState.value.error) {
        providersState.value.error?.let { context.toastError(it) }
    }

    // Hides the grace sheet, then navigates. A restaurant that is neither charity nor leap pops
    // back to the delivery info screen; anything else goes back one screen. For example, a null
    // restaurant fails isLeap == false and takes NavigateBack.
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

    // Unlike the grace sheet, this always pops back to the delivery info screen, whatever the
    // restaurant type.
    fun dismissMinimumOrderSheet() {
        showMinimumOrderSheet = false
        navigationHandler(CheckoutNavigationHandler.PopBackStackToDeliveryInfoScreen())
    }

    // imePadding lifts the list and the bottom card above the soft keyboard, for example while the
    // note or the coupon field is focused.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .background(black),
    ) {
        // Kept because the LazyColumn items run in a LazyItemScope; the sections that need this
        // Column's scope receive it explicitly.
        val columnScope = this
        FendevikCenterAlignedAppBar(
            title = stringResource(R.string.lbl_checkout),
            onNavigationClick = { navigationHandler(CheckoutNavigationHandler.NavigateBack) },
        )

        // Shown above the content, not in its place: the list and the card are still composed
        // while either request loads.
        if (cartSummaryState.isLoading || placeOrderState.value.isLoading) {
            Loading()
        }

        // A cart summary error replaces both the list and the bottom card, so no order can be
        // placed from the error view.
        if (cartSummaryState.error != null) {
            ErrorScreen(
                showRetryButton = false,
                titleErrorMassage = stringResource(R.string.lbl_orders_error),
                errorMassage = cartSummaryState.error ?: ""
            )
        } else {
            // Within this Column, weight makes the list take whatever height the app bar, the
            // loading view and the bottom card leave over.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(3f)
                    .pointerInput(Unit) {
                        detectTapGestures {
                            isNoteFocused = false
                            focusManager.clearFocus()
                        }
                    },
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp),
            ) {
                // The key flips with isConfirmed, so the header is treated as a new item each time
                // and its remembered item state is dropped.
                item(key = isConfirmed.value) {
                    with(CheckoutCartItemsHeader(
                        expandedRef = Ref.ObjectRef<MutableState<Boolean>>().apply { element = isConfirmed },
                        cartState = cartStateRef,
                        cartViewModel = cartModel,
                    )) { invoke() }
                }
                item {
                    with(CheckoutAddressSection(
                        columnScope = columnScope,
                        hideAddress = isCharity,
                        context = context,
                        restaurantState = restaurantStateRef,
                        cartSummaryState = cartSummaryStateRef,
                        addressState = addressState,
                    )) { invoke() }
                }
                item {
                    with(CartSummaryItemContent(
                        columnScope = columnScope,
                        cartSummaryState = cartSummaryStateRef,
                        scope = scope,
                        sheetState = prePaySheetState,
                    )) { renderPrePayItem() }
                }
                item {
                    with(PaymentMethodItemContent(
                        selectedPaymentState = selectedPaymentMethod,
                        paymentSheetVisible = showPaymentMethodsState,
                    )) { renderPaymentMethod() }
                }
                item {
                    with(WalletRowItemContent(
                        featureFlags = fendevikFeatureFlags,
                        cartSummaryState = cartSummaryStateRef,
                        walletState = walletState,
                        viewModel = model,
                        walletToggle = isWalletUsedState,
                        scope = scope,
                        items = cartState.cartItems,
                        restaurantState = restaurantStateRef,
                        couponState = couponState,
                        loyaltySelectionState = loyaltySelectionState,
                        scheduleDateTimeState = scheduleDateTimeState,
                    )) { renderWalletRow() }
                }
                item {
                    renderProvidersItem(
                        isHidden = isCharity,
                        featureFlags = fendevikFeatureFlags,
                        cartSummaryState = cartSummaryStateRef,
                        onNavigate = navigationHandler,
                        viewModel = model,
                        providersState = providersState,
                        columnScope = columnScope,
                        infoVisibleState = isNoteFocusedState,
                        selectedProviderState = selectedProviderState,
                    )
                }
                // The coupon section appears only for non-charity restaurants and only when the
                // flag returns true; a null flag hides it like false.
                if (!isCharity && fendevikFeatureFlags.isDiscountCouponEnabled() == true) {
                    item {
                        CouponSectionItem(
                            viewModel = model,
                            couponState = couponState,
                            coroutineScope = scope,
                            cartItems = cartState.cartItems ?: emptyList(),
                            cartSummaryState = cartSummaryStateRef,
                            loyaltyState = loyaltySelectionState,
                            couponAppliedState = isCouponAppliedState,
                            couponValidState = couponValidationState,
                            focusManager = focusManager,
                            couponVisibleState = isCouponExpandedState,
                            // Apply sets it: the flag that starts the summary request with the code.
                            couponTextState = isCouponAppliedState,
                        ).renderCouponSection(this)
                    }
                }
                item {
                    SummarySectionItem(
                        cartResponseState = cartSummaryStateRef,
                        couponInfoState = couponValidationState,
                        viewModel = model,
                        paymentMethodState = selectedPaymentMethod,
                        featureFlags = fendevikFeatureFlags,
                        navigationHandler = navigationHandler,
                        restaurantState = restaurantStateRef,
                        userBalanceState = walletState,
                        walletUsedState = isWalletUsedState,
                        scheduledTimeState = scheduleDateTimeState,
                    ).renderSummary(this)
                }
            }
            // The bottom card has square corners and an 8 dp shadow, which set it apart from the
            // black list behind it; it is not part of the scrolling list.
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(0.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            ) {
                CheckoutContent(
                    checkoutViewModel = model,
                    paymentViewModel = paymentViewModel,
                    featureFlags = fendevikFeatureFlags,
                    activity = activity,
                    isCharity = isCharity,
                    restaurantState = restaurantStateRef,
                    selectedPaymentState = selectedPaymentMethod,
                    cartItems = cartState.cartItems,
                    couponState = couponState,
                    loyaltySelectionState = loyaltySelectionState,
                    isWalletUsedState = isWalletUsedState,
                    scheduleDateTimeState = scheduleDateTimeState,
                    showSheetState = showGraceSheetState,
                    cartSummaryState = cartSummaryStateRef,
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
                    // With a null restaurant, the success bookkeeping is skipped but the
                    // navigation below still runs.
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
                    // A null restaurant or branchId turns into the string "null" through toString,
                    // and firstOrNull gives null when the order id list is null or empty.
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
            placeOrderState.value.clearPlaceOrderResponse()
        }

        if (showFullScreenImage) {
            FullScreenImagePopup(
                onDismiss = { showFullScreenImage = false },
                itemName = imageTitle,
                imageUrl = imageUrl,
                placeholderRes = R.drawable.fendevik_place_holder,
                errorRes = R.drawable.fendevik_place_holder,
                iconRes = R.drawable.ic_tr_close_gray
            )

        }

        // Yes runs the stored action and then resets the pair to (false, {}); No only resets it,
        // so the action does not run.
        if (samsungPayActivationDialog.first) {
            CustomAlertDialog(
                onConfirm = {
                    samsungPayActivationDialog.second?.invoke()
                    samsungPayActivationDialog = false to {}
                },
                onDismiss = { samsungPayActivationDialog = false to {} },
                title = stringResource(R.string.payment_failed_string),
                text = stringResource(R.string.samsung_pay_needs_activation),
                confirmButtonText = stringResource(R.string.yes),
                dismissButtonText = stringResource(R.string.no)
            )
        }

        // Handled the same way as the activation dialog: the stored action runs only on Yes, and
        // both buttons reset the pair.
        if (samsungPayUpdateDialog.first) {
            CustomAlertDialog(onConfirm = {
                    samsungPayUpdateDialog.second?.invoke()
                    samsungPayUpdateDialog = false to {}
                },
                onDismiss = { samsungPayUpdateDialog = false to {} },
                title = stringResource(R.string.payment_failed_string),
                text = stringResource(R.string.samsung_pay_needs_update),
                confirmButtonText = stringResource(R.string.yes),
                dismissButtonText = stringResource(R.string.no))
        }
    }

    // Composed outside the Column so it draws over the list. Edit order leaves through
    // dismissGraceSheet; place order hides the sheet first and then places the order directly.
    if (showGraceSheet) {
        OrderGraceBottomSheet(
            editOrderClicked = {
                dismissGraceSheet()
            },
            placeOrderClicked = {
                showGraceSheet = false
                restaurantState?.let {
                    // Runs only when the restaurant is known; the current coupon is passed only
                    // for the analytics event that placeOrder logs.
                    placeOrder(cartSummaryState, model, it, isWalletUsed, coupon)
                }
            },
        )
    }

    // Offers only the go-back action, so a below-minimum order can only be left by returning to
    // the delivery info screen.
    if (showMinimumOrderSheet) {
        MinimumOrderBottomSheet(
            title = stringResource(R.string.order_below_min_amount_title),
            text = stringResource(R.string.order_below_min_amount_desc),
            goBackAction = {
                dismissMinimumOrderSheet()
            },
        )
    }

    if (showPaymentMethods) {
        // Read on every recomposition while the sheet is open, using the same charity rule as the
        // rest of the screen.
        val division = model.getDivision(isCharity)
        PaymentMethodsBottomSheet(
            onDismiss = {
                showPaymentMethods = false
            },
            division = division,
            paymentWebResult = result ?: PaymentWebViewResult.Non,
            isVisible = true,
            isPrePaidOrder = model.isNewPaymentFlowEnabled(),
            restaurantId = restaurantState?.restaurantId ?: 0,
            onSelected = { selectedMethod ->
                paymentViewModel.selectedPaymentMethodState.value =
                    selectedMethod?.let { selectedMethod1 ->
                        UiSelectedPaymentMethod(
                            id = selectedMethod1.id,
                            type = selectedMethod1.type,
                            name = selectedMethod1.name,
                            last4 = selectedMethod1.last4,
                            loyalityType = selectedMethod1.loyaltyType,
                            numberOfDigits = selectedMethod1.numberOfDigits,
                            timerLimit = selectedMethod1.timerLimit,
                            merchantId = selectedMethod1.merchantId,
                        )
                    }
                showPaymentMethods = false
            },
            onNavigate = { action ->
                when (action) {

                    // Turns the payment sheet's navigation actions into this screen's handler
                    // actions; the web view action carries its title, url and adding-card flag
                    // unchanged.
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

    // hide() suspends, so dismissal has to run in a coroutine from the screen scope.
    PrePayDeliveryBottomSheet(
        sheetState = prePaySheetState,
        onDismiss = { scope.launch { prePaySheetState.hide() } },
    )

    // With an empty content slot this layout adds only the sheet. It opens and closes through
    // paymentSheetState, which is also handed to placeOrderResultEffect and paymentResultEffect.
    ModalBottomSheetLayout(
        sheetContent = {
            PaymentErrorSheetContent(
                scope = scope,
                sheetState = paymentSheetState,
                errorMessage = paymentErrorState,
                stateOfMessage = latestPaymentErrorState,
            ).PrePaymentContent()
        },
        sheetState = paymentSheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = Color.White,
        content = {},
    )

    // Opened and closed through cartSheetState, which is shared with cartSummaryEffect and
    // checkoutBottomSheetEffect; isConfirmed is the same state the cart header item is keyed on.
    ModalBottomSheetLayout(
        sheetContent = {
            CartSheetContent(
                cartState = cartStateRef,
                cartViewModel = cartModel,
                sheetVisible = isConfirmed,
            ).CartContent()
        },
        sheetState = cartSheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = Color.White,
        content = {},
    )
}

/**
 * A thin wrapper: the click is passed on through a new lambda, and BasePrimaryButton gets the text
 * and enabled flag unchanged.
 */
@Composable
fun PlaceOrderButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    BasePrimaryButton(
        text,
        enabled = enabled,
        onClick = { onClick() },
    )
}

/**
 * Does nothing toward an order while the cart summary has no response; the analytics event below
 * is logged in every case.
 */
fun placeOrder(
    cartSummaryState: CartSummaryState,
    model: CheckoutViewModel,
    restaurant: UiCartRestaurant,
    usedWallet: Boolean,
    coupon: String?,
) {
    cartSummaryState.cartSummaryResponse?.let {
        // The new flow pays and places in one call, with the division chosen by the charity rule
        // (charity and not leap) and installments fixed at 0. The older flow places by cart id and
        // restaurant id only.
        if (model.isNewPaymentFlowEnabled()) {
            model.payAndPlaceOrder(
                it.cartId,
                model.getDivision(restaurant.isCharityRestaurant() && !restaurant.isLeap),
                numberOfInstallments = 0,
            )
        } else {
            model.placeOrder(it.cartId, restaurant.restaurantId)
        }
    }
    // A null coupon is logged as an empty value, so the event always carries the couponValue key.
    val params = hashMapOf<String, Any>("couponValue" to (coupon ?: ""))
    model.fendevikAnalytics.logEvent(Event(EventKey.COUPON_APPLIED_AND_PLACE_ORDER, params))
}

/**
 * Called from the composition when a successful order id arrives. It starts the follow-up effect,
 * stores the order id and, when a cart summary exists, logs an ORDER_SENT event with its prices.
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
    // Launched without waiting, so setOrderId and the analytics below run before the follow-up
    // effect has finished.
    scope.launch {
        postPlaceOrderSuccessEffect(model, restaurant)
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
        // With no delivery offer, or no minimum, the minimum is treated as 0.0.
        val minimumOrder = restaurant.deliveryOffer?.minimumOrder ?: 0.0
        // Strictly less than: a 40.0 order against a 50.0 minimum is below it, a 50.0 order is
        // not, and with no offer a non-negative amount never is.
        val isBelowMinimumOrder = placeOrderPrice.orderAmount < (restaurant.deliveryOffer?.minimumOrder ?: 0.0)

        // A null price summary falls back to empty strings, and only the first two components are
        // read.
        val (date, time) = model.priceSummaryState.value ?: Triple("", "", 0.0)
        if (!time.isNullOrEmpty()) time.toLongOrNull()?.formatDateTime() else date.toLongOrNull()?.formatDateTime()

        val params = hashMapOf<String, Any>(
            "restaurantId" to restaurantId,
            "branchId" to branchId,
            "orderId" to orderId,
            "subtotal" to subtotal,
            "deliveryFee" to deliveryFee,
            "usedWallet" to usedWallet,
            "orderType" to orderType.value,
        )
        // The offer fields are added only when the flag is true; for example, the 40.0 order
        // against a 50.0 minimum logs "not applied".
        if (model.featureFlags.isMinimumOfferAndOrderEnabled() == true) {
            params["offerType"] = "Delivery"
            params["minimumOfferAmount"] = minimumOrder
            params["deliveryOfferApplied"] = if (isBelowMinimumOrder) "not applied" else "Applied"
        }
        model.fendevikAnalytics.logEvent(Event(EventKey.ORDER_SENT, params))
    }
}
