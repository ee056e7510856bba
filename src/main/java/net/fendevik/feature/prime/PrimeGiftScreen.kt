package net.fendevik.feature.prime

import android.app.Activity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.core.payment.presentation.ui.components.PaymentMethodsBottomSheet
import net.fendevik.core.payment.presentation.ui.data.PaymentNavigationAction
import net.fendevik.core.ui.presentation.data.retrivecontact.Contact
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton
import net.fendevik.feature.prime.presentation.ui.primegift.data.PrimeGiftNavigationAction
import org.koin.androidx.compose.koinViewModel

/** The gift screen's view model handles the events its items send (ContactSender's name). */
typealias PrimeGiftEventHandler = PrimeGiftViewModel

/** The gift form's events, as the title and message fields name them. */
typealias PrimeGiftSheetEvent = PrimeGiftEvent

/** Sent after the contact picker is opened; the view model has nothing to do for it. */
object RefreshEvent : PrimeGiftEvent()

/** The gift screen's composable singletons (PrimeContentLambdas), as the form fields name them. */
object PrimeGiftScreenContents {
    /** The sender field's error slot: the tree has no content for it. */
    val contentB: (@Composable () -> Unit)? = null

    /** The message field's error slot: the tree has no content for it. */
    val contentD: (@Composable () -> Unit)? = null
}

/**
 * The gift screen of one plan (PrimeGiftRouteContent): a contact picked on the contacts screen
 * fills the receiver.
 */
@Composable
fun PrimeGiftRoute(
    planId: Int,
    price: Double,
    contact: Contact?,
    onNavigate: (PrimeGiftNavigationAction) -> Unit,
    webViewResult: PaymentWebViewResult,
) {
    PrimeGiftScreen(
        quantity = planId,
        price = price,
        contact = contact,
        result = webViewResult,
        primeGiftNavigationAction = onNavigate
    )
}

/**
 * The gift form: the header with the invoice of the last gift, the receiver (a picked contact),
 * the sender's name and message, and the send button. quantity is the plan id.
 */
@Composable
fun PrimeGiftScreen(
    quantity: Int,
    price: Double,
    contact: Contact?,
    result: PaymentWebViewResult,
    primeGiftNavigationAction: (PrimeGiftNavigationAction) -> Unit,
    viewModel: PrimeGiftViewModel = koinViewModel(),
) {
    val state by viewModel.formState.collectAsStateWithLifecycle()
    val phoneNumberState = viewModel.phoneNumberState.collectAsStateWithLifecycle()
    val payResult = viewModel.payResult.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val activity = context as? Activity
    LaunchedEffect(contact) { ContactSender(contact, viewModel).send() }

    // A sent gift is paid (PayRequest); the payment's result, and the payment web view's, end in
    // the gift-sent sheet, which closes by itself after a while.
    if (activity != null) {
        LaunchedEffect(state.sendPrimeGiftSuccess, state.sendPrimeGiftError) {
            SendGiftResultHandler(state, activity, payResult) { (it as? PrimeGiftEvent)?.let(viewModel::handleEvent) }
        }
        LaunchedEffect(payResult.value) {
            PayResultEffect(payResult, primeGiftNavigationAction, viewModel::handleEvent, activity)
        }
        LaunchedEffect(result) {
            PaymentResultEffect(result, viewModel::handleEvent, activity, payResult)
        }
    }
    LaunchedEffect(state.giftSentSheetState) {
        if (state.giftSentSheetState?.showGiftSentSheet == true) {
            GiftSentSheetCloser(viewModel::handleEvent, result, primeGiftNavigationAction).handle()
        }
    }
    // The payment method is picked in the payment methods sheet (PaymentMethodsItem opens it).
    if (state.showPaymentMethodsSheet) {
        PaymentMethodsBottomSheet(
            title = stringResource(R.string.lbl_prime_gift),
            onDismiss = { viewModel.handleEvent(ToggleGiftPaymentMethodsSheetVisibility(false)) },
            division = Division.PRIME,
            paymentWebResult = result,
            isVisible = true,
            onSelected = {
                viewModel.handleEvent(PaymentMethodSelected(it))
                viewModel.handleEvent(ToggleGiftPaymentMethodsSheetVisibility(false))
            },
            onNavigate = { action ->
                when (action) {
                    is PaymentNavigationAction.NavigateToPaymentWebView -> primeGiftNavigationAction(
                        PrimeGiftNavigationAction.NavigateToPaymentWebView(action.title, action.url, action.isAddingCard)
                    )
                    is PaymentNavigationAction.NavigateBack -> primeGiftNavigationAction(PrimeGiftNavigationAction.NavigateBack)
                }
            }
        )
    }
    state.giftSentSheetState?.takeIf { it.showGiftSentSheet }?.let { sheet ->
        GiftSentSheet(
            isSuccess = sheet.isSuccess,
            onDismiss = { viewModel.handleEvent(ToggleGiftSentSheetVisibility(false, false)) },
            isPlaying = true,
            message = stringResource(if (sheet.isSuccess) R.string.lbl_prime_gift_sent else R.string.lbl_prime_gift_failed),
            isFinished = {}
        )
    }

    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        item { with(PrimeGiftItem(state, viewModel::handleEvent, context, primeGiftNavigationAction)) { Content() } }
        item { with(PrimeGiftItemContent(primeGiftNavigationAction, viewModel::handleEvent)) { ItemContent() } }
        if (state.isSelectedContact) {
            item { renderGiftItem(state, viewModel::handleEvent) }
        } else {
            item { with(PhoneNumberItemContent(phoneNumberState, viewModel::handleEvent, state)) { Content() } }
        }
        item { PrimeGiftFromLabelItem() }
        item { with(PrimeGiftTitleField(state, viewModel::handleEvent)) { Content() } }
        item { with(OptionalMessageLabelItem) { Content() } }
        item { with(PrimeGiftDescriptionField(state, viewModel::handleEvent)) { Content() } }
        item { PaymentMethodItem() }
        item { with(PaymentMethodsItem(state, viewModel::handleEvent)) { PaymentMethodsContent() } }
        item {
            PrimaryButton(
                label = stringResource(R.string.lbl_send_gift),
                modifier = Modifier.fillMaxWidth(),
                enabled = state.isSendGiftButtonEnable,
                loading = state.isLoading,
            ) {
                viewModel.handleEvent(
                    SendGift(quantity, price, state.form.receiverMobileNumber, state.form.sender, state.form.msg)
                )
            }
        }
    }
}
