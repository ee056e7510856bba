/*
 * Shows the wait after an order is placed: a countdown ring with an optional cancel link, then an
 * order outcome screen once the order reaches a terminal state. While the screen is at least
 * STARTED, a coroutine polls the order status every 2.5 seconds through the view model. Terminal
 * cart states stop the local CountDownTimer and swap the countdown for the outcome screen. The
 * first order details to arrive start that timer once, and cancel results and errors are toasted
 * before their view model state is reset to an empty instance. All navigation leaves through the
 * handler callback, with private helpers building the cart, tracking and confirmation
 * destinations.
 */
package net.fendevik.feature.order.coutdown.presentation.ui

import android.content.Context
import android.os.CountDownTimer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.delay
import net.fendevik.core.common.extensions.formatTime
import net.fendevik.core.common.host.model.HostOrder
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.ui.extensions.toast
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.presentation.data.PartnerType
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.UiFavouriteOrderInfo
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.getRed
import net.fendevik.feature.order.core.theme.pink
import net.fendevik.feature.order.core.theme.teal
import net.fendevik.feature.order.coutdown.presentation.ui.components.CountdownIndicator
import net.fendevik.feature.order.coutdown.presentation.ui.components.OrderStatusScreen
import net.fendevik.feature.order.coutdown.presentation.ui.manipulator.CancelOrderState
import net.fendevik.feature.order.coutdown.presentation.ui.manipulator.CountDownNavigationHandler
import net.fendevik.feature.order.coutdown.presentation.ui.manipulator.CountdownCartViewModel
import net.fendevik.feature.order.coutdown.presentation.ui.manipulator.CountdownOrderDetailsState
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Entry point that only forwards the navigation callback; the view model comes from the content's
 * default Koin parameter.
 */
@Composable
internal fun CountDownScreen(navigationHandler: (CountDownNavigationHandler) -> Unit) {
    CountDownScreenContent(onNavigation = navigationHandler)
}

/**
 * The view model is a default parameter resolved by koinViewModel, so a caller may pass its own
 * instance instead.
 */
@Composable
private fun CountDownScreenContent(
    viewModel: CountdownCartViewModel = koinViewModel(),
    onNavigation: (CountDownNavigationHandler) -> Unit,
) {
    val featureFlags: FendevikFeatureFlags = koinInject()
    val branchId by viewModel.branchIdFlow.collectAsStateWithLifecycle()
    val orderId by viewModel.orderIdFlow.collectAsStateWithLifecycle()
    val orderStatus by viewModel.orderStatusFlow.collectAsStateWithLifecycle()
    // Collected only to keep the order updates flow subscribed while the lifecycle is started; the
    // returned value is never read here.
    viewModel.orderUpdatesFlow.collectAsStateWithLifecycle()
    val cartRestaurant by viewModel.cartRestaurantFlow.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    // These view model state holders are captured once; reading their .value during composition is
    // what drives recomposition.
    val countDownStartState = remember { viewModel.countDownStartState }
    val cancellingOrderState = remember { viewModel.cancellingOrderState }
    val orderDetailsState = remember { viewModel.orderDetailsState }
    val cartState = viewModel.cartStateFlow.value
    val config by viewModel.configFlow.collectAsStateWithLifecycle()
    // rememberSaveable keeps the label and progress across configuration changes; progress 1f
    // draws a full ring before the first tick.
    val countDownTimeHumanReadable = rememberSaveable { mutableStateOf("") }
    val countDownTimeProgress = rememberSaveable { mutableFloatStateOf(1f) }
    val context = LocalContext.current
    // The initial 0L counts as "not cancelable" in the check below, so the cancel link stays
    // hidden until the flow emits a non-zero value.
    val countdownFlow by viewModel.countdownFlow.collectAsState(initial = 0L)
    val cancelOrderState = remember { viewModel.cancelOrderState }
    // Holds the single running timer so the effects and onDispose share it; null means no timer is
    // running and lets the details effect start one.
    var countDownTimer by remember { mutableStateOf<CountDownTimer?>(null) }
    // repeatOnLifecycle cancels the polling block when the lifecycle drops below STARTED and
    // reruns it on return; the loop re-checks the polling flag before each call, so it ends once
    // polling is switched off.
    LaunchedEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Poll the order status while the screen is started and polling is enabled
            while (viewModel.isPollingOrderStatus.value) {
                // orderId is a delegated State read, so each iteration sends the current id rather
                // than the one seen when the loop began.
                viewModel.pollOrderStatus(orderId.toString())
                delay(2500)
            }
        }
    }
    // Cancels the timer when the screen leaves composition so onTick stops writing to the
    // remembered states.
    DisposableEffect(Unit) {
        onDispose {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }
    // Any of these five cart states ends the wait: the timer is stopped, the countdown flag is
    // cleared and the cancelling flag is set, which shows OrderStatusScreen; every other state
    // leaves things unchanged.
    LaunchedEffect(cartState) {
        when (cartState) {
            "STATE_ACCEPTED", "STATE_IN_WAY", "STATE_TIME_OUT", "STATE_DECLINED", "STATE_DELIVERED" -> {
                countDownTimer?.cancel()
                countDownTimer = null
                viewModel.mutableCountDownStartState.value = false
                viewModel.mutableCancellingOrderState.value = true
            }
        }
    }
    // Re-runs whenever the order details state object changes; an error takes precedence over
    // data.
    LaunchedEffect(orderDetailsState.value) {
        orderDetailsState.value.apply {
            when {
                error != null -> {
                    context.toastError(error)
                    // Resetting to an empty state after the toast leaves neither error nor data
                    // set, so the next run of this effect does nothing.
                    viewModel.mutableOrderDetailsState.value = CountdownOrderDetailsState()
                }

                orderDetailsData != null -> {
                    // The null check starts the timer only once, so later details updates do not
                    // restart the countdown.
                    if (countDownTimer == null) {
                        // Use the remaining seconds of the order when known, else the configured countdown length
                        val remainingMillis = viewModel.calculateRemainingTimeSeconds()
                        // A value above 1 is multiplied by 1000 for the timer; 45 gives 45,000 ms.
                        // A value of 1 or less falls back to the configured start time, or 0 when
                        // config is null.
                        val countdownDuration = if (remainingMillis > 1) {
                            remainingMillis * 1000
                        } else {
                            config?.countdownStartTime ?: 0L
                        }
                        // Ticks every 1000 ms; CountDownTimer calls onTick right after start, so
                        // the label appears without waiting a second.
                        countDownTimer = object : CountDownTimer(countdownDuration, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                val time = config?.countdownStartTime ?: 0L
                                // Progress is measured against the full configured length, not
                                // this timer's duration: with config 60,000 and a 45,000 ms timer,
                                // the first tick gives about 0.75.
                                val progress = millisUntilFinished.toFloat().div(time)
                                countDownTimeHumanReadable.value = millisUntilFinished.formatTime()
                                countDownTimeProgress.floatValue = progress
                            }

                            // On expiry the view model's expired flag is set, the timer slot is
                            // cleared, and the label and ring return to the full configured time.
                            override fun onFinish() {
                                viewModel.countDownExpiredState.value = true
                                countDownTimer?.cancel()
                                countDownTimer = null
                                countDownTimeHumanReadable.value = config?.countdownStartTime?.formatTime().orEmpty()
                                countDownTimeProgress.floatValue = 1f
                            }
                        }
                        countDownTimer?.start()
                    }
                }
            }
        }
    }
    LaunchedEffect(cancelOrderState.value) {
        cancelOrderState.value.cancelOrderData?.let { data ->
            if (data.status) {
                context.toast(data.message)
                onNavigation(CountDownNavigationHandler.NavigateBack)
            }
            viewModel.mutableCancelOrderState.value = CancelOrderState()
        }
        cancelOrderState.value.error?.let { errorMessage ->
            context.toastError(errorMessage)
            viewModel.mutableCancelOrderState.value = CancelOrderState()
        }
    }
    // The countdown column shows only while the view model's start flag is true; the
    // terminal-state effect clears it.
    if (countDownStartState.value) {
        // Cancel is offered only when the view model allows it and the countdown flow holds a
        // non-zero value; this flag also picks teal versus pink and the wording below.
        val isCancelable = viewModel.isOrderCancelable() && countdownFlow != 0L
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Time and progress go in as lambdas so the per-second values are read inside the
            // indicator instead of here.
            CountdownIndicator(
                time = { countDownTimeHumanReadable.value },
                progress = { countDownTimeProgress.floatValue },
                backgroundColor = if (isCancelable) teal.copy(alpha = .2f) else pink.copy(alpha = .2f),
                progressColor = if (isCancelable) teal else pink,
                textColor = black,
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Two-line text: a 20 sp semi-bold title and a 14 sp message, worded for placing the
            // order when cancelable and for waiting on the restaurant otherwise.
            Text(
                text = if (isCancelable) buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = black,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                    ) { append(stringResource(R.string.lbl_placing_order)) }
                    append("\n")
                    withStyle(
                        SpanStyle(
                            color = black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                        ),
                    ) { append(stringResource(R.string.msg_cancel_order)) }
                } else buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = black,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                    ) { append(stringResource(R.string.lbl_waiting_restaurant)) }
                    append("\n")
                    withStyle(
                        SpanStyle(
                            color = black,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                        ),
                    ) {
                        append(
                            stringResource(R.string.msg_waiting_restaurant_acceptance),
                        )
                    }
                },
                textAlign = TextAlign.Center,
            )
            if (isCancelable) {
                Spacer(modifier = Modifier.height(80.dp))
                Text(
                    text = stringResource(R.string.lbl_cancel_order),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                radius = 30.dp,
                                bounded = false,
                            ),
                        ) {
                            // The cancel result comes back through cancelOrderState and is handled
                            // by the effect keyed on that state.
                            viewModel.cancelOrder(orderId = orderId)
                        },
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = getRed(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 19.sp,
                    ),
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }
    // Outcome screen shown once the cancelling flag is set; the rejection reason is null until
    // order details have loaded.
    if (cancellingOrderState.value) {
        OrderStatusScreen(
            { cartState },
            orderStatus,
            orderDetailsState.value.orderDetailsData?.rejectionReason,
            onReOrderClick = {
                navigateToCart(onNavigation, viewModel, cartRestaurant, orderId, branchId)
            },
            onBackClick = {
                onNavigation(CountDownNavigationHandler.NavigateBack)
            },
            onGoToMainMenuClick = {
                onNavigation(CountDownNavigationHandler.NavigateToHomeScreen())
            },
            onOrderConfirmed = {
                onOrderConfirmed(onNavigation, context, featureFlags, orderDetailsState, orderId, branchId, viewModel)
            },
            onTrackOrderClick = { navigateToOrderDetails(onNavigation, featureFlags, orderId, branchId) },
        )
    }
    // The loading overlay shows while either the details or the cancel request reports loading.
    if (orderDetailsState.value.isLoading ||
        cancelOrderState.value.isLoading
    ) {
        Loading()
    }
}

/**
 * Reorder path: it navigates only when the cart restaurant is known, but logs the rejected-reorder
 * event in every case.
 */
private fun navigateToCart(
    onNavigation: (CountDownNavigationHandler) -> Unit,
    viewModel: CountdownCartViewModel,
    cartRestaurant: UiCartRestaurant?,
    orderId: Int,
    branchId: String,
) {
    cartRestaurant?.let { restaurantInfo ->
        val orderInfo = UiFavouriteOrderInfo(orderId, branchId.toInt(), 0.0)
        onNavigation(
            CountDownNavigationHandler.NavigateToCartScreen(
                cartRestaurant = restaurantInfo,
                favouriteOrderInfo = orderInfo,
                storeId = restaurantInfo.restaurantId.toString(),
                shouldNavToGroceryOrStore = restaurantInfo.partnerTypeId == PartnerType.Grocery,
            ),
        )
    }
    viewModel.logReorderRejectedEvent()
}

/**
 * Opens order details for tracking with status "T"; callGameApi is true only when the feature flag
 * is exactly true, so null counts as false.
 */
private fun navigateToOrderDetails(
    onNavigation: (CountDownNavigationHandler) -> Unit,
    featureFlags: FendevikFeatureFlags,
    orderId: Int,
    branchId: String,
) {
    val uiOrderInfo = UiOrderInfo(
        orderId = orderId.toString(),
        branchId = branchId,
        orderStatus = "T",
        callGameApi = featureFlags.isNationalDayGameEnabled == true,
    )
    onNavigation.invoke(CountDownNavigationHandler.NavigateToOrderDetailsScreen(orderInfo = uiOrderInfo))
}

/**
 * Confirmation path: it needs the loaded order details to hold a non-zero order id before
 * reporting success and opening order details with status "A".
 */
private fun onOrderConfirmed(
    onNavigation: (CountDownNavigationHandler) -> Unit,
    context: Context,
    featureFlags: FendevikFeatureFlags,
    orderDetailsState: State<CountdownOrderDetailsState>,
    orderId: Int,
    branchId: String,
    viewModel: CountdownCartViewModel,
) {
    val orderData = orderDetailsState.value.orderDetailsData
    // Only an explicit 0 id stops here with an error toast; null details compare unequal to 0 and
    // go on to the else branch.
    if (orderData?.orderId == 0) {
        context.toastError(context.getString(R.string.msg_no_order_id))
    } else {
        val uiOrderInfo = UiOrderInfo(
            orderId = orderId.toString(),
            branchId = branchId,
            orderStatus = "A",
            callGameApi = featureFlags.isNationalDayGameEnabled == true,
        )
        // The host app is told of success only when details are loaded; when hostCallbacks is null
        // the call is skipped, and navigation still happens.
        if (orderDetailsState.value.orderDetailsData != null) {
            viewModel.hostCallbacks?.onOrderSuccess(HostOrder(orderId.toString(), ""))
        }
        onNavigation.invoke(CountDownNavigationHandler.NavigateToOrderDetailsScreen(orderInfo = uiOrderInfo))
    }
}
