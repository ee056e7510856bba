/*
 * Maps the order's status code onto the three-step header and assembles the order details screen.
 * OrderDetailsScreen takes view models and services from Koin, collects the view model's flows and
 * keeps a set of remembered flags that open dialogs and sheets. Side effects run in LaunchedEffect
 * blocks keyed on lifecycle events, the payment result and view model states, and each one hands
 * off to a helper class or function. OrderDetailsScreenBody is drawn inside a modal sheet layout
 * whose sheet shows payment status, and a second sheet for partner pre-pay delivery is composed
 * after it. Some flags are shared across parts: pendingPaymentShown between the payment sheet and
 * the body, and paymentDoneState between the payment result effect and the sheet.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.app.Activity
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import net.fendevik.core.common.fileservice.FileService
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.presentation.ui.mapScreen.RememberLifecycleEvent
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.feature.order.checkout.presentation.common.getEmptyMadaCard
import net.fendevik.feature.order.checkout.presentation.model.UiMadaCard
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentCardsViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.core.ui.prepay.PrePayDeliveryBottomSheet
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The status steps of the header, in order: preparing, out for delivery (or ready for pickup),
 * delivered (or picked up).
 */
private val orderStatusStages = listOf("A", "O", "D")

/**
 * The step the order has reached: out for delivery is the second step, delivered the third, and
 * every other status counts as preparing.
 */
private fun orderStatusStageIndex(orderStatus: String?): Int = when (orderStatus) {
    "O" -> 1
    "D" -> 2
    else -> 0
}

/**
 * The order details screen: the view models come from Koin, the order is (re)loaded on every
 * resume, and OrderDetailsScreenBody renders it with the payment status sheet and the partner
 * pre-pay sheet on top. A payment web view result, when there is one, shows the status sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OrderDetailsScreen(
    navigationHandler: (OrderDetailsNavigationHandler) -> Unit,
    result: PaymentWebViewResult?,
    viewModel: OrderDetailsViewModel = koinViewModel(),
    paymentViewModel: PaymentViewModel = koinViewModel(),
    paymentCardsViewModel: PaymentCardsViewModel = koinViewModel(),
) {
    // Keys the resume effect below; each new event restarts that effect and is passed into
    // ResumeOrderEffect.
    val lifecycleEvent = RememberLifecycleEvent()
    val context = LocalContext.current
    // Requires the hosting context to be an Activity (the review prompt and the pickup map need it).
    val activity = context as Activity
    val clipboardManager = LocalClipboardManager.current
    // Bound to this composition and cancelled when the screen leaves it; shared with the effects
    // and the body, and used below to hide the pre-pay sheet on dismiss.
    val scope = rememberCoroutineScope()
    val fileService = koinInject<FileService>()
    val featureFlags = koinInject<FendevikFeatureFlags>()

    // Collected only while the lifecycle is at least started, so updates pause while the screen is
    // in the background.
    val orderInfoState = viewModel.orderInfoState.collectAsStateWithLifecycle()
    val configState = viewModel.configState.collectAsStateWithLifecycle()
    // Remembered without a key, so the same state object is used for the life of this composition;
    // reading its value below keys an effect and derives sectionCount.
    val orderDetailsState = remember { viewModel.orderDetailsState }

    // Payment status sheet; skipHalfExpanded leaves only the hidden and expanded positions. The
    // payment result effect and the payment sheet content both receive it.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // Pre-pay delivery sheet; the body receives it, and the dismiss handler at the end hides it.
    val secondBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

    // All of these flags start false and survive recomposition only; remember does not keep them
    // across a configuration change or process death.
    val detailsShown = remember { mutableStateOf(false) }
    val walletWarningShown = remember { mutableStateOf(false) }
    val invoiceTotal = remember { mutableStateOf(false) }
    val driverTipShown = remember { mutableStateOf(false) }
    val sendToSanedShown = remember { mutableStateOf(false) }
    val pendingPaymentShown = remember { mutableStateOf(false) }
    val payFailedShown = remember { mutableStateOf(false) }
    val samsungUpdateNeededShown = remember { mutableStateOf(false) }
    val lastUsedFlag = remember { mutableStateOf(false) }
    val cancelScheduledDialogShown = remember { mutableStateOf(false) }
    val paymentDoneState = remember { mutableStateOf(false) }
    // Starts as the empty card from getEmptyMadaCard; the selected card below starts null, is
    // filled by the resume effect and is read by the tip effect.
    val madaCardState = remember { mutableStateOf(getEmptyMadaCard()) }
    val selectedCardState: MutableState<UiMadaCard?> = remember { mutableStateOf(null) }
    val zibdaVisible = remember { mutableStateOf(false) }
    val zibdaUrl = remember { mutableStateOf("") }
    val zibdaTitle = remember { mutableStateOf("") }
    // Null means no dialog; once set, each one holds a flag paired with an optional action.
    val samsungActivateDialog = remember { mutableStateOf<Pair<Boolean, (() -> Unit)?>?>(null) }
    val samsungUpdateDialog = remember { mutableStateOf<Pair<Boolean, (() -> Unit)?>?>(null) }

    // Every resume reloads the order and the selected card (for example after the payment web
    // view or the missing items screen).
    LaunchedEffect(lifecycleEvent) {
        // Built anew for each event with the current view models, states and activity.
        ResumeOrderEffect(
            lifecycleEvent, paymentCardsViewModel, viewModel, selectedCardState, orderInfoState, activity
        ).run()
    }

    // Runs on first composition, even with a null result, and again only when result changes to an
    // unequal value.
    LaunchedEffect(result) {
        PaymentResultEffect(
            result, paymentViewModel, viewModel, scope, orderDetailsState, paymentDoneState, bottomSheetState
        ).run()
    }

    // Reruns each time the details state is replaced by an unequal value, such as after the reload
    // on resume.
    LaunchedEffect(orderDetailsState.value) {
        checkOrderDetailsLoaded(orderDetailsState, viewModel, scope, paymentViewModel, orderInfoState)
    }

    LaunchedEffect(viewModel.activeOrderState.value) {
        navigateToCountdownWhenActive(viewModel, navigationHandler)
    }

    LaunchedEffect(viewModel.nearestRestaurantState.value) {
        showNearestRestaurantError(viewModel.nearestRestaurantState, context, viewModel)
    }

    // Keyed on both values, so changing either the payment method or the selected card reruns
    // ClearTipEffect.
    LaunchedEffect(paymentViewModel.selectedPaymentMethodState.value, selectedCardState.value) {
        ClearTipEffect(viewModel, selectedCardState, paymentViewModel).run()
    }

    LaunchedEffect(viewModel.favoriteOrderDetailsState.value) {
        // Each error effect is invoked with the effect's own CoroutineScope, so work it starts
        // there is cancelled when its key changes or the screen leaves composition.
        OrderFavoriteErrorEffect(viewModel.favoriteOrderDetailsState, context)(this)
    }

    LaunchedEffect(viewModel.saveToFavouriteState.value) {
        OrderSaveFavoriteErrorEffect(viewModel.saveToFavouriteState, context)(this)
    }

    LaunchedEffect(viewModel.deleteFromFavouriteState.value) {
        OrderDeleteFavoriteErrorEffect(viewModel.deleteFromFavouriteState, context)(this)
    }

    // The body is the layout's content and PaymentSheetContent supplies the sheet; the with block
    // calls SheetContent as a member of that object.
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetShape = RoundedCornerShape(CornerSize(16.dp)),
        sheetContent = {
            with(
                PaymentSheetContent(
                    bottomSheetState, viewModel, scope, pendingPaymentShown,
                    viewModel.payWithWalletState, paymentDoneState
                )
            ) { SheetContent() }
        },
    ) {
        // Builds the body and invokes it at once. sectionCount comes from orderStatusStageIndex:
        // status "O" gives 1, "D" gives 2, and "A", any other code or a null status gives 0.
        OrderDetailsScreenBody(
            viewModel = viewModel,
            orderInfoState = orderInfoState,
            context = context,
            fileService = fileService,
            onNavigate = navigationHandler,
            bottomSheetState = bottomSheetState,
            coroutineScope = scope,
            paymentViewModel = paymentViewModel,
            orderDetailsState = orderDetailsState,
            paymentCardsViewModel = paymentCardsViewModel,
            clipboardManager = clipboardManager,
            sectionCount = orderStatusStageIndex(orderDetailsState.value.orderDetails?.orderStatus),
            configState = configState,
            featureFlags = featureFlags,
            activity = activity,
            secondBottomSheetState = secondBottomSheetState,
            detailsShown = detailsShown,
            walletWarningShown = walletWarningShown,
            invoiceTotal = invoiceTotal,
            driverTipShown = driverTipShown,
            madaCardState = madaCardState,
            sendToSanedShown = sendToSanedShown,
            orderStatusStages = orderStatusStages,
            saveToFavouriteState = viewModel.saveToFavouriteState,
            deleteFromFavouriteState = viewModel.deleteFromFavouriteState,
            zibdaVisible = zibdaVisible,
            zibdaUrl = zibdaUrl,
            zibdaTitle = zibdaTitle,
            pendingPaymentShown = pendingPaymentShown,
            userWalletState = viewModel.userWalletState,
            payFailedShown = payFailedShown,
            samsungUpdateNeededShown = samsungUpdateNeededShown,
            lastUsedFlag = lastUsedFlag,
            cancelScheduledDialogShown = cancelScheduledDialogShown,
            favoriteOrderState = viewModel.favoriteOrderDetailsState,
            samsungActivateDialog = samsungActivateDialog,
            samsungUpdateDialog = samsungUpdateDialog,
            cancelScheduledOrderState = viewModel.cancelScheduledOrderState,
            orderInvoiceState = viewModel.orderInvoiceState,
            addDriverTipState = viewModel.addDriverTipState,
            deleteDriverTipState = viewModel.deleteDriverTipState,
            payWithWalletState = viewModel.payWithWalletState,
            payState = paymentViewModel.payState,
            nearestRestaurantState = viewModel.nearestRestaurantState,
        )()
    }

    // The partner pre-pay delivery info sheet, opened from PartnerPrePayItem.
    PrePayDeliveryBottomSheet(
        sheetState = secondBottomSheetState,
        onDismiss = { scope.launch { hideSheet(secondBottomSheetState) } },
    )
}
