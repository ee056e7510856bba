/*
 * Renders the order details screen as one composable object whose state handles and view models
 * all come from its caller; it keeps no state of its own. When the details state carries an error,
 * a retry screen replaces the layout. Otherwise it shows an app bar, a weighted lazy list of
 * section items built from the loaded order, a total summary, conditional pay and report buttons,
 * and a bottom row of track, report and reorder actions. After the layout, the shared MutableState
 * flags drive the dialogs, a loading overlay and keyed effects for toasts, invoices and payment
 * results. Section items and effects receive the same flags, so a flag one of them sets changes
 * what the others show.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.data.config.FendevikConfig
import net.fendevik.core.common.fileservice.FileService
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.location.presentation.ui.saveNewAddress.CustomAlertDialog
import net.fendevik.core.ui.appbar.FendevikCenterAlignedAppBar
import net.fendevik.core.ui.language.extensions.isArabicLocal
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.sharedcomponent.popup.FullScreenImagePopup
import net.fendevik.feature.order.R
import net.fendevik.feature.order.checkout.presentation.model.UiCartSummaryOffer
import net.fendevik.feature.order.checkout.presentation.model.UiMadaCard
import net.fendevik.feature.order.checkout.presentation.model.UiInvoiceBeforeDiscount
import net.fendevik.feature.order.checkout.presentation.model.UiUserBalance
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.PayState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.UserWalletState
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentCardsViewModel
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel.PaymentViewModel
import net.fendevik.feature.order.core.theme.Black
import net.fendevik.feature.order.core.theme.Blue
import net.fendevik.feature.order.core.ui.ErrorScreen
import net.fendevik.feature.order.core.ui.invoice.SummaryItem
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import net.fendevik.feature.order.orderDetails.presentation.ui.components.RiveAnimation
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsNavigationHandler
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.OrderDetailsViewModel
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.AddDriverTipState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.CancelScheduledOrderState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.DeleteDriverTipState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.FavoriteOrderDetailsState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.NearestRestaurantState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderDetailsState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.OrderInvoiceState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.PayWithWalletState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.SaveToFavouriteState
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.DeleteFromFavouriteState
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

/**
 * Every dependency arrives through the constructor. The MutableState parameters are shared handles
 * rather than copies of values: writes made here or inside the section items and effects are seen
 * by every other reader on its next recomposition.
 */
class OrderDetailsScreenBody(
    private val viewModel: OrderDetailsViewModel,
    private val orderInfoState: State<UiOrderInfo>,
    private val context: Context,
    private val fileService: FileService,
    private val onNavigate: (OrderDetailsNavigationHandler) -> Unit,
    private val bottomSheetState: ModalBottomSheetState,
    private val coroutineScope: CoroutineScope,
    private val paymentViewModel: PaymentViewModel,
    private val orderDetailsState: State<OrderDetailsState>,
    private val paymentCardsViewModel: PaymentCardsViewModel,
    private val clipboardManager: ClipboardManager,
    private val sectionCount: Int,
    private val configState: State<FendevikConfig?>,
    private val featureFlags: FendevikFeatureFlags,
    private val activity: Activity,
    private val secondBottomSheetState: ModalBottomSheetState,
    private val detailsShown: MutableState<Boolean>,
    private val walletWarningShown: MutableState<Boolean>,
    private val invoiceTotal: MutableState<Boolean>,
    private val driverTipShown: MutableState<Boolean>,
    private val madaCardState: MutableState<UiMadaCard>,
    private val sendToSanedShown: MutableState<Boolean>,
    private val orderStatusStages: List<Any?>,
    private val saveToFavouriteState: State<SaveToFavouriteState>,
    private val deleteFromFavouriteState: State<DeleteFromFavouriteState>,
    private val zibdaVisible: MutableState<Boolean>,
    private val zibdaUrl: MutableState<String>,
    private val zibdaTitle: MutableState<String>,
    private val pendingPaymentShown: MutableState<Boolean>,
    private val userWalletState: State<UserWalletState>,
    private val payFailedShown: MutableState<Boolean>,
    private val samsungUpdateNeededShown: MutableState<Boolean>,
    private val lastUsedFlag: MutableState<Boolean>,
    private val cancelScheduledDialogShown: MutableState<Boolean>,
    private val favoriteOrderState: State<FavoriteOrderDetailsState>,
    private val samsungActivateDialog: MutableState<Pair<Boolean, (() -> Unit)?>?>,
    private val samsungUpdateDialog: MutableState<Pair<Boolean, (() -> Unit)?>?>,
    private val cancelScheduledOrderState: State<CancelScheduledOrderState>,
    private val orderInvoiceState: State<OrderInvoiceState>,
    private val addDriverTipState: State<AddDriverTipState>,
    private val deleteDriverTipState: State<DeleteDriverTipState>,
    private val payWithWalletState: State<PayWithWalletState>,
    private val payState: State<PayState>,
    private val nearestRestaurantState: State<NearestRestaurantState>
) {

    // Declared as an operator, so callers render the screen by calling the instance like a
    // function. The section items below use the same pattern, either as Item(...)(this) or through
    // with(item) { ... }.
    @Composable
    operator fun invoke() {
        // The error check comes before any layout. Only the app bar and lists are swapped for the
        // error screen; the dialogs, loading overlay and effects after this if/else still compose
        // in both cases.
        if (orderDetailsState.value.error != null) {
            // The retry reloads using the requested orderId from orderInfoState, because the
            // loaded details that would carry their own id are absent when an error is set.
            ErrorScreen(
                titleErrorMassage = stringResource(id = R.string.lbl_orders_error),
                errorMassage = stringResource(id = R.string.lbl_orders_error_desc),
                onTryAgain = {
                    viewModel.getOrderDetails(orderInfoState.value.orderId)
                }
            )
        } else {
            // Only the LazyColumn inside takes a weight. The unweighted summary, buttons and
            // bottom row are measured first, and the list fills whatever height remains.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Blue),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Going back passes on the loaded order's id (or the requested one while loading)
                // and status with an empty display id.
                FendevikCenterAlignedAppBar(
                    title = stringResource(id = R.string.order_details),
                    onNavigationClick = {
                        onNavigate(
                            OrderDetailsNavigationHandler.NavigateBack(
                                orderInfo = UiOrderInfo(
                                    orderId = orderDetailsState.value.orderDetails?.orderId?.toString()
                                        ?: orderInfoState.value.orderId,
                                    branchId = "",
                                    orderStatus = orderDetailsState.value.orderDetails?.orderStatus.orEmpty(),
                                    callGameApi = false
                                )
                            )
                        )
                    }
                )

                // Everything in this block needs loaded details. While they are null, only the app
                // bar and the bottom row area compose; each visibility test in that row and in the
                // report button also checks for null details.
                orderDetailsState.value.orderDetails?.let { details ->
                    detailsShown.value = false
                    // Becomes true as soon as any one of the three flags is set. It is used only
                    // as an effect key, so a change between "none set" and "some set" restarts
                    // card selection even when status and payment method stay the same. Switching
                    // from one set flag to another leaves the key at true and does not restart it.
                    val fetchFavoriteOrderStatus = walletWarningShown.value || invoiceTotal.value || driverTipShown.value

                    // Keyed on status, payment method and the combined flag. When any key changes,
                    // the running effect is cancelled and a new CardSelectionEffect is built and
                    // invoked.
                    LaunchedEffect(key1 = details.orderStatus, key2 = details.paymentMethod, key3 = fetchFavoriteOrderStatus) {
                        // The effect receives the same madaCardState and flag handles this screen
                        // reads, so any update it makes feeds straight back into the visibility
                        // tests below.
                        CardSelectionEffect(
                            viewModel,
                            details,
                            madaCardState,
                            context,
                            paymentViewModel,
                            paymentCardsViewModel,
                            sendToSanedShown,
                            walletWarningShown,
                            driverTipShown,
                            invoiceTotal
                        )()
                    }
                    // Items are spaced 15dp apart, with 16dp side padding and 8dp vertical
                    // padding. The weight of 3f is the only weight in the Column, so it claims all
                    // the leftover height.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(3f),
                        verticalArrangement = Arrangement.spacedBy(15.dp),
                        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
                    ) {
                        // The scheduled-date row needs a positive timestamp and status "A" or "N".
                        // This is the same test that later shows the cancel-scheduled button, so
                        // the date row and that button appear together. For example, a timestamp
                        // of 0 hides both whatever the status.
                        val scheduleDateTime = details.scheduleDateTime
                        if (scheduleDateTime > 0L && (details.orderStatus == "A" || details.orderStatus == "N")) {
                            item { with(ScheduledOrderDateItem(scheduleDateTime)) { Content() } }
                        }
                        // The header item gets clipboardManager and context along with the view
                        // model.
                        item { with(OrderDetailsHeaderItem(details, clipboardManager, context, viewModel)) { renderItem() } }
                        item {
                            // sectionCount and orderStatusStages are passed through unchanged from
                            // the constructor, together with the live details and config states.
                            OrderStatusHeaderItem(
                                details,
                                viewModel,
                                sectionCount,
                                orderStatusStages,
                                orderDetailsState,
                                configState
                            )(this)
                        }
                        item {
                            // this@Column hands the outer ColumnScope to the item. The trailing
                            // (this) passes the LazyItemScope of the enclosing item block.
                            FavouriteButtonItem(
                                featureFlags,
                                viewModel,
                                details,
                                this@Column,
                                saveToFavouriteState,
                                deleteFromFavouriteState
                            )(this)
                        }
                        // The zibda state handles go to the items section. The full-screen popup
                        // at the end of invoke reads those same handles, so whatever the section
                        // sets is what the popup shows.
                        item { with(OrderItemsSection(details, viewModel, zibdaVisible, zibdaUrl, zibdaTitle)) { content() } }
                        // This item reads orderDetailsState as a whole rather than the unwrapped
                        // details, and it also gets the Activity.
                        item { LeapAddressItem(orderDetailsState, this@Column, activity)(this) }
                        // For partner orders, the deliverTo header and the address are added only
                        // as a pair, and only when userAddress is non-null. A null address
                        // therefore leaves no header without an address under it.
                        if (details.isPartnerOrder) {
                            val userAddress = details.userAddress
                            if (userAddress != null) {
                                item(content = deliverToLambda)
                                item { AddressItem(userAddress)(this) }
                            }
                        }
                        // This item is given secondBottomSheetState, which is separate from the
                        // bottomSheetState that the wallet and pay effects receive.
                        item { PartnerPrePayItem(this@Column, details, coroutineScope, secondBottomSheetState)(this) }
                        // The payment method header is added for every loaded order, followed by
                        // PaymentMethodsItem. That item gets the invoiceTotal, driverTipShown and
                        // pendingPaymentShown flags.
                        item(content = paymentMethodLambda)
                        item {
                            PaymentMethodsItem(
                                this@Column,
                                viewModel,
                                paymentViewModel,
                                details,
                                invoiceTotal,
                                driverTipShown,
                                pendingPaymentShown
                            )(this)
                        }
                        // The partner-call and support-call items are added for every loaded
                        // order. Both get coroutineScope and context.
                        item { with(PartnerCallItem(details, this@Column, coroutineScope, context)) { renderItem() } }
                        item { with(SupportCallItem(details, this@Column, viewModel, coroutineScope, context)) { renderItem() } }
                        // The "did you get order" prompt and its action buttons need all three
                        // conditions: a partner order, status "D", and partnerOrderReceived still
                        // false.
                        if (details.isPartnerOrder && details.orderStatus == "D" && !details.partnerOrderReceived) {
                            item(content = didYouGetOrderLambda)
                            item { with(ActionButtonsItem(viewModel, details, context)) { renderActionButtons() } }
                        }
                        // The wallet section is considered only for non-partner orders that have a
                        // userWalletState balance. It then also needs the pay-with-wallet flag.
                        if (!details.isPartnerOrder) {
                            val userBalance: UiUserBalance? = userWalletState.value.useBalance
                            if (userBalance != null) {
                                // The wallet section shows when there is a balance, or when an amount is already deducted
                                payFailedShown.value =
                                    if (!driverTipShown.value && !invoiceTotal.value) {
                                        // && binds tighter than ||. With neither tip nor invoice
                                        // flag set: a balance of 20.0 gives true; a balance of 0.0
                                        // with walletAmountToDeduct 5.0 gives true; a balance of
                                        // 0.0 with 0.0 to deduct gives false.
                                        userBalance.balance > 0.0 ||
                                            userBalance.balance == 0.0 && details.walletAmountToDeduct > 0.0
                                    } else {
                                        // While a tip or invoice flow is open, only the amount
                                        // already deducted counts. For example, a balance of 20.0
                                        // with walletAmountToDeduct 0.0 gives false.
                                        details.walletAmountToDeduct != 0.0
                                    }
                                // The flag call returns a nullable Boolean; comparing with == true
                                // treats null the same as disabled. The visibility result stays
                                // stored in payFailedShown even when the flag hides the item.
                                if (payFailedShown.value && featureFlags.isPayWithWalletEnabled() == true) {
                                    item {
                                        // WalletItem receives samsungUpdateNeededShown and
                                        // lastUsedFlag along with the tip and invoice flags, so
                                        // its actions can update state that other parts of the
                                        // screen read.
                                        WalletItem(
                                            viewModel,
                                            userBalance,
                                            details,
                                            coroutineScope,
                                            invoiceTotal,
                                            driverTipShown,
                                            samsungUpdateNeededShown,
                                            lastUsedFlag
                                        )(this)
                                    }
                                }
                            }
                        }
                        // The driver tips item is added for every loaded order. It gets
                        // sendToSanedShown, which the card selection effect also receives.
                        item {
                            DriverTipsItem(
                                viewModel,
                                details,
                                sendToSanedShown,
                                driverTipShown,
                                invoiceTotal,
                                paymentViewModel,
                                this@Column
                            )(this)
                        }
                        // The invoice item comes last and reads both the requested order info and
                        // the live details state.
                        item { with(OrderDetailsInvoiceItem(details, viewModel, orderInfoState, orderDetailsState)) { renderItem() } }
                    }

                    // A null feature flag counts as off.
                    val isZibdaFlow = featureFlags.isZibdaEnabled() ?: false
                    // The animation needs both the flag and a non-null zibdaUrl in the config. If
                    // either is missing, nothing takes its place.
                    if (isZibdaFlow && configState.value?.zibdaUrl != null) {
                        // The raw animation resource is chosen by the context's locale check.
                        val zibdaResource = if (context.isArabicLocal) R.raw.zibda_arabic else R.raw.zibda_english

                        RiveAnimation(
                            modifier = Modifier.fillMaxWidth(),
                            resourceId = zibdaResource,
                            onEvent = {
                                coroutineScope.launch {
                                    // Each animation event launches a new ZibdaNavigation in the
                                    // shared coroutineScope, built with the current config state.
                                    ZibdaNavigation(viewModel, onNavigate, configState).navigate()
                                }
                            },
                            stateMachineName = "StateMachine",
                            contentDescription = "Zibda Animation"
                        )
                    }

                    // The pair holds the amount to show first and an optional discounted amount.
                    // viewModel.totalAmount is set to the total that will actually be charged.
                    val invoiceBeforeDiscount: UiInvoiceBeforeDiscount = details.invoiceBeforeDiscount
                    val offerInvoice: UiCartSummaryOffer? = details.offerInvoice
                    val currencyCode: String = details.currency
                    val priceStringPair: Pair<String, String?> =
                        if (offerInvoice == null) {
                            // With no offer, the pre-discount total is both the shown amount and
                            // the stored total. The second value is null, so SummaryItem shows no
                            // discount.
                            viewModel.totalAmount.value = invoiceBeforeDiscount.total
                            val priceString =
                                invoiceBeforeDiscount.total.getFormattedPriceUsingCurrencyCode(
                                    currencyHelper = viewModel.currencyHelper,
                                    currencyCode = currencyCode
                                )
                            Pair(priceString, null)
                        } else {
                            // An offer whose total equals the pre-discount total is treated as no
                            // discount: a single amount is shown.
                            if (invoiceBeforeDiscount.total == offerInvoice.total) {
                                viewModel.totalAmount.value = invoiceBeforeDiscount.total
                                val priceString =
                                    invoiceBeforeDiscount.total.getFormattedPriceUsingCurrencyCode(
                                        currencyHelper = viewModel.currencyHelper,
                                        currencyCode = currencyCode
                                    )
                                Pair(priceString, null)
                            } else {
                                // With a real discount, for example a pre-discount total of 50.0
                                // and an offer total of 40.0, totalAmount becomes 40.0. The pair
                                // holds 50.0 formatted first and 40.0 formatted second.
                                viewModel.totalAmount.value = offerInvoice.total
                                val oldPriceString =
                                    invoiceBeforeDiscount.total.getFormattedPriceUsingCurrencyCode(
                                        currencyHelper = viewModel.currencyHelper,
                                        currencyCode = currencyCode
                                    )
                                val newPriceString =
                                    offerInvoice.total.getFormattedPriceUsingCurrencyCode(
                                        currencyHelper = viewModel.currencyHelper,
                                        currencyCode = currencyCode
                                    )
                                Pair(oldPriceString, newPriceString)
                            }
                        }
                    // The first string goes in as the amount and the second as the discount. Both
                    // were formatted with the order's own currency code.
                    SummaryItem(
                        amount = priceStringPair.first,
                        label = stringResource(id = R.string.lbl_total_amount),
                        amountColor = Black,
                        discount = priceStringPair.second,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 14.dp)
                    )

                    // All of these must hold: status is not "D", isPayableStatus accepts the
                    // status, viewModel.isFavorite() is true, invoiceTotal is false, and a payment
                    // method is selected whose name is not "CASH". A null selection yields false.
                    // This reads viewModel.orderDetailsState rather than the constructor's state
                    // handle.
                    val isEnabled: Boolean =
                        if (viewModel.orderDetailsState.value.orderDetails?.orderStatus != "D" && OrderDetailsViewModel.isPayableStatus(
                                viewModel.orderDetailsState.value.orderDetails?.orderStatus
                            ) && viewModel.isFavorite() && !invoiceTotal.value) if (paymentViewModel.selectedPaymentMethodState.value != null) paymentViewModel.selectedPaymentMethodState.value?.name != "CASH" else false else false
                    // SamsungPayButtonContent slides in or out as isEnabled changes. It gets
                    // orderInfoState and context along with the view models.
                    AnimatedVisibility(visible = isEnabled) {
                        with(SamsungPayButtonContent(
                            paymentViewModel,
                            featureFlags,
                            viewModel,
                            details,
                            orderInfoState,
                            context
                        )) { content() }
                    }
                }

                // This top-level report button needs a non-partner order that orderIsCancelled()
                // reports as cancelled, with sendToSaned set, isFavorite() true and isLeap false.
                // Null details make it false.
                val isEnable =
                    viewModel.orderDetailsState.value.orderDetails?.run {
                        !isPartnerOrder && orderIsCancelled() && sendToSaned && viewModel.isFavorite() && !isLeap
                    } ?: false
                AnimatedVisibility(visible = isEnable) {
                    with(ReportMissingItemsButton(viewModel, orderDetailsState, onNavigate)) { renderContent() }
                }

                // The cancel button uses the same positive-timestamp and "A"/"N" status test as
                // the scheduled-date row. Its click only opens the confirmation dialog; the
                // cancellation itself runs from the dialog's confirm action.
                orderDetailsState.value.orderDetails?.scheduleDateTime?.let { scheduleDateTime ->
                    if (scheduleDateTime > 0L &&
                        (orderDetailsState.value.orderDetails!!.orderStatus == "A" ||
                            orderDetailsState.value.orderDetails!!.orderStatus == "N")
                    ) {
                        TextButton(
                            onClick = { cancelScheduledDialogShown.value = true },
                            modifier = Modifier
                                .align(Alignment.Start)
                                .padding(start = 10.dp, bottom = 10.dp)
                        ) {
                            Text(text = stringResource(id = R.string.lbl_cancel_scheduled_order))
                        }
                    }
                }

                // Up to three actions share this row. Each has weight 1f, so visible ones split
                // the width equally.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, end = 8.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Track driver shows whenever viewModel.isDelivered() returns true.
                    AnimatedVisibility(
                        visible = viewModel.isDelivered(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        with(TrackDriverContent(viewModel, onNavigate, orderInfoState, orderDetailsState)) { content() }
                    }

                    // Report missing items shows for the order that needs it, before Reorder, which then
                    // aligns to its end.
                    AnimatedVisibility(
                        visible = viewModel.needsMissingItemAction,
                        modifier = Modifier.weight(1f)
                    ) {
                        // This second ReportMissingItemsButton is controlled only by
                        // needsMissingItemAction, independently of the isEnable test used for the
                        // button above the row.
                        with(ReportMissingItemsButton(viewModel, orderDetailsState, onNavigate)) { renderContent() }
                    }

                    val currentOrder = viewModel.orderDetailsState.value.orderDetails
                    // Reorder needs loaded details, a status other than "A", "O", "H" or "N", and
                    // the reorder flag returning true. A null flag hides it.
                    AnimatedVisibility(
                        visible = currentOrder != null &&
                            currentOrder.orderStatus != "A" &&
                            currentOrder.orderStatus != "O" &&
                            currentOrder.orderStatus != "H" &&
                            currentOrder.orderStatus != "N" &&
                            viewModel.featureFlags.isReorderFromHistoryEnabled() == true,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        with(ReorderButton(viewModel, onNavigate, orderDetailsState, favoriteOrderState)) { renderContent() }
                    }
                }
            }
        }

        // Each Samsung Pay dialog state holds whether it is shown and the action to run on confirm
        if (samsungActivateDialog.value?.first == true) {
            // On confirm, the stored action is read and run before the state is overwritten;
            // resetting first would discard the action. Both buttons reset the state to
            // Pair(false, {}), which hides the dialog.
            CustomAlertDialog(
                {
                    samsungActivateDialog.value?.second?.invoke()
                    samsungActivateDialog.value = Pair(false, {})
                },
                { samsungActivateDialog.value = Pair(false, {}) },
                title = stringResource(id = R.string.payment_failed_string),
                text = stringResource(id = R.string.samsung_pay_needs_activation),
                confirmButtonText = stringResource(id = R.string.yes),
                dismissButtonText = stringResource(id = R.string.no)
            )
        }

        // Follows the same confirm-then-reset order as the activation dialog, but uses the update
        // message.
        if (samsungUpdateDialog.value?.first == true) {
            CustomAlertDialog(
                {
                    samsungUpdateDialog.value?.second?.invoke()
                    samsungUpdateDialog.value = Pair(false, {})
                },
                { samsungUpdateDialog.value = Pair(false, {}) },
                title = stringResource(id = R.string.payment_failed_string),
                text = stringResource(id = R.string.samsung_pay_needs_update),
                confirmButtonText = stringResource(id = R.string.yes),
                dismissButtonText = stringResource(id = R.string.no)
            )
        }

        // The message inserts the restaurant name, falling back to orEmpty() when details or the
        // name are null.
        if (cancelScheduledDialogShown.value) {
            val restaurantName = orderDetailsState.value.orderDetails?.restaurantName
            CustomAlertDialog(
                {
                    // The requested orderId from orderInfoState is converted with toInt, so it
                    // must be a plain decimal integer string or the conversion throws. The dialog
                    // is hidden after the call is made.
                    viewModel.cancelScheduledOrder(orderInfoState.value.orderId.toInt())
                    cancelScheduledDialogShown.value = false
                },
                { cancelScheduledDialogShown.value = false },
                title = stringResource(id = R.string.lbl_cancel_scheduled_order),
                text = stringResource(
                    id = R.string.msg_confirm_cancel_scheduled_order,
                    restaurantName.orEmpty()
                ),
                confirmButtonText = stringResource(id = R.string.lbl_confirm_scheduled_order_cancellation),
                dismissButtonText = stringResource(id = R.string.lbl_cancel_scheduled_order_cancellation)
            )
        }

        // The overlay appears while any of the nine request states is loading, including the
        // initial details load.
        if (cancelScheduledOrderState.value.isLoading || orderDetailsState.value.isLoading || orderInvoiceState.value.isLoading || addDriverTipState.value.isLoading || deleteDriverTipState.value.isLoading || payWithWalletState.value.isLoading || payState.value.isLoading || nearestRestaurantState.value.isLoading || favoriteOrderState.value.isLoading) Loading()

        // Keyed on the whole state value, so every state that compares unequal to the previous one
        // restarts the cancel-scheduled effect.
        LaunchedEffect(cancelScheduledOrderState.value) {
            cancelScheduledOrderEffect(context, viewModel, cancelScheduledOrderState, orderInfoState)
        }

        LaunchedEffect(orderInvoiceState.value) {
            // The invoice effect receives fileService and onNavigate, so it can act on the result
            // and move to another screen.
            OrderInvoiceEffect(fileService, context, orderInvoiceState, orderInfoState, onNavigate)(this)
        }

        // Keyed only on the error, so the same message repeated does not toast again unless the
        // error goes to null first. A null error shows nothing.
        LaunchedEffect(addDriverTipState.value.error) {
            addDriverTipState.value.error?.let {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }

        // Follows the same keyed-toast rule for errors from deleting a driver tip.
        LaunchedEffect(deleteDriverTipState.value.error) {
            deleteDriverTipState.value.error?.let {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }

        // The wallet payment effect gets the primary bottomSheetState.
        LaunchedEffect(payWithWalletState.value) {
            OrderPayWithWalletEffect(payWithWalletState, context, bottomSheetState)(this)
        }

        LaunchedEffect(payState.value) {
            // The pay result effect receives both dialog states. That is how the activation and
            // update dialogs above get their shown flag and confirm action.
            PayResultEffect(
                payState,
                viewModel,
                onNavigate,
                context,
                paymentViewModel,
                invoiceTotal,
                orderInfoState,
                coroutineScope,
                bottomSheetState,
                samsungActivateDialog,
                samsungUpdateDialog
            )()
        }

        // The popup shows whatever URL and title were last stored in the shared zibda states.
        // Closing it only clears zibdaVisible and leaves the stored URL and title in place.
        if (zibdaVisible.value) {
            FullScreenImagePopup(
                { zibdaVisible.value = false },
                zibdaUrl.value,
                zibdaTitle.value,
                R.drawable.fendevik_place_holder,
                R.drawable.fendevik_place_holder,
                R.drawable.ic_tr_close_gray
            )
        }
    }
}
