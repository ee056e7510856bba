/*
 * Shows a bottom sheet in which the user picks a saved payment method or starts adding a card, all
 * driven by the PaymentState of a PaymentMethodsViewModel. The public entry hands off to the
 * route, which needs an Activity from LocalContext. showPaymentSheet then collects the view model
 * state and hosts FendevikBottomSheet, whose body shows a loading, error or content view. The
 * content fires init and load events through launched effects, and reacts to a successful add-card
 * request and to the web view result. Every user action becomes a PaymentVisibilityEvent sent to
 * the view model's onEvent, and dismissing the sheet sends InitEvent after the caller's onDismiss.
 */
package net.fendevik.core.payment.presentation.ui.components

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.payment.AddCard
import net.fendevik.core.payment.BackEvent
import net.fendevik.core.payment.ClearErrorAction
import net.fendevik.core.payment.ClearPendingAddCardEvent
import net.fendevik.core.payment.GetPaymentCardsList
import net.fendevik.core.payment.GetPaymentMethods
import net.fendevik.core.payment.InitEvent
import net.fendevik.core.payment.IsAddCardToastShown
import net.fendevik.core.payment.IsShowAddCredit
import net.fendevik.core.payment.PaymentColors
import net.fendevik.core.payment.PaymentState
import net.fendevik.core.payment.PaymentMethodsViewModel
import net.fendevik.core.payment.PaymentVisibilityEvent
import net.fendevik.core.payment.R
import net.fendevik.core.payment.SetSelectedPaymentMethod
import net.fendevik.core.payment.common.utils.PaymentUtils
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.payment.presentation.data.UiPaymentMethod
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.core.payment.presentation.ui.data.PaymentNavigationAction
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet
import net.fendevik.core.ui.loading.LoadingAnimation
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import org.koin.androidx.compose.koinViewModel

/**
 * Public entry point that forwards its arguments to PaymentMethodsBottomSheetRoute, so the view
 * model there comes from its koinViewModel() default.
 */
@Composable
fun PaymentMethodsBottomSheet(
    modifier: Modifier = Modifier,
    title: String = "",
    onDismiss: (() -> Unit)? = null,
    division: Division,
    paymentWebResult: PaymentWebViewResult = PaymentWebViewResult.Non,
    isVisible: Boolean = false,
    isPrePaidOrder: Boolean = false,
    restaurantId: Int? = null,
    onSelected: (SelectedPaymentMethod) -> Unit,
    onNavigate: (PaymentNavigationAction) -> Unit = {}
) = PaymentMethodsBottomSheetRoute(
    modifier = modifier,
    title = title,
    onDismiss = onDismiss,
    division = division,
    paymentWebResult = paymentWebResult,
    isPrePaidOrder = isPrePaidOrder,
    restaurantId = restaurantId,
    onSelected = onSelected,
    onNavigate = onNavigate
)

/**
 * Takes state and onEvent from the caller rather than reading a view model, so every effect and
 * list item here is driven by whatever PaymentState is passed in.
 */
@Composable
internal fun PaymentMethodsBottomSheetContent(
    modifier: Modifier,
    title: String,
    activity: Activity?,
    division: Division,
    paymentWebResult: PaymentWebViewResult,
    isPrePaidOrder: Boolean = false,
    restaurantId: Int? = null,
    onSelected: (SelectedPaymentMethod) -> Unit,
    state: PaymentState,
    onEvent: (PaymentVisibilityEvent) -> Unit,
    onNavigate: (PaymentNavigationAction) -> Unit
) {
    // Runs on first composition and again each time division changes, because the effect is keyed
    // on division.
    LaunchedEffect(division) { onEvent(InitEvent) }
    // Keyed on Unit, so it runs once each time this content enters composition. It reads
    // hasLoadedOnce from the state captured at that moment, so a state that has already loaded is
    // not fetched again.
    LaunchedEffect(Unit) {
        if (!state.hasLoadedOnce) {
            onEvent(
                GetPaymentMethods(
                    division = division,
                    restaurantId = restaurantId,
                    isPrePaidOrder = isPrePaidOrder
                )
            )
        }
    }
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine below.
    val addString = stringResource(id = net.fendevik.core.payment.R.string.add)
    // Restarts whenever isAddCardSuccessful changes. When it is true, it navigates to the web view
    // only if a redirect URL exists, and sends ClearPendingAddCardEvent either way.
    LaunchedEffect(state.isAddCardSuccessful) {
        if (state.isAddCardSuccessful) {
            state.addCard?.redirectUrl?.let {
                onNavigate(
                    PaymentNavigationAction.NavigateToPaymentWebView(
                        addString,
                        it,
                        true
                    )
                )
            }
            onEvent(ClearPendingAddCardEvent)
        }
    }

    // Restarts whenever the web view result changes. The whole block is skipped while
    // isAddCardToastShown is true, so the same result does not produce a second toast or reload.
    LaunchedEffect(paymentWebResult) {
        if (!state.isAddCardToastShown) {
            when (paymentWebResult) {
                PaymentWebViewResult.AddCardSucceeded -> {
                    // The toast needs an Activity and is skipped when none is given. The events
                    // below are still sent.
                    activity?.let {
                        PaymentUtils.showMotionToast(
                            activity = it,
                            title = it.getString(net.fendevik.core.payment.R.string.add),
                            message = it.getString(net.fendevik.core.payment.R.string.card_added_message),
                            isSuccess = true
                        )
                    }
                    // Reloads the methods with the same division, restaurant and prepaid flags as
                    // the first load, so the newly added card can appear in the list.
                    onEvent(
                        GetPaymentMethods(
                            division = division,
                            restaurantId = restaurantId,
                            isPrePaidOrder = isPrePaidOrder
                        )
                    )
                    onEvent(ClearErrorAction)
                    // Marks the toast as shown. addCardAction sets this back to false before the
                    // next add attempt.
                    onEvent(IsAddCardToastShown(true))
                }

                PaymentWebViewResult.AddCardFailed -> {
                    activity?.let {
                        PaymentUtils.showMotionToast(
                            activity = it,
                            title = it.getString(net.fendevik.core.payment.R.string.add),
                            message = it.getString(net.fendevik.core.payment.R.string.error_saving_card),
                            isSuccess = false
                        )
                    }
                    onEvent(ClearErrorAction)
                    onEvent(IsAddCardToastShown(true))
                }

                else -> {
                    // For Non and any other result, only the error is cleared.
                    onEvent(ClearErrorAction)
                }
            }
        }
    }
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 8.dp
        ),
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        // The LazyListScope is passed explicitly, so buildPaymentMethodsList is a plain function
        // that adds items rather than an extension.
        buildPaymentMethodsList(title, state, onEvent, division, onSelected, this)
    }
}

/**
 * Draws nothing when LocalContext is not itself an Activity, for example a ContextWrapper around
 * one, because showPaymentSheet requires a non-null Activity.
 */
@Composable
internal fun PaymentMethodsBottomSheetRoute(
    modifier: Modifier = Modifier,
    title: String,
    onDismiss: (() -> Unit)? = null,
    division: Division,
    paymentWebResult: PaymentWebViewResult,
    viewModel: PaymentMethodsViewModel = koinViewModel(),
    isPrePaidOrder: Boolean = false,
    restaurantId: Int? = null,
    onSelected: (SelectedPaymentMethod) -> Unit,
    onNavigate: (PaymentNavigationAction) -> Unit = {}
) {
    val context = LocalContext.current
    val activity = context as? Activity
    if (activity == null) return
    showPaymentSheet(
        modifier,
        title,
        activity,
        onDismiss,
        division,
        paymentWebResult,
        viewModel,
        isPrePaidOrder,
        restaurantId,
        onSelected,
        onNavigate
    )
}

@Composable
private fun showPaymentSheet(
    modifier: Modifier,
    title: String,
    activity: Activity,
    onDismiss: (() -> Unit)? = null,
    division: Division,
    paymentWebResult: PaymentWebViewResult,
    viewModel: PaymentMethodsViewModel,
    isPrePaidOrder: Boolean = false,
    restaurantId: Int? = null,
    onSelected: (SelectedPaymentMethod) -> Unit,
    onNavigate: (PaymentNavigationAction) -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state recomposes the sheet body.
    val state by viewModel.state.collectAsStateWithLifecycle()
    FendevikBottomSheet(
        containerColor = EvolvTheme.colors.bg.primary.default,
        onDismissRequest = { dismissSheet(onDismiss, viewModel) },
        showHandle = true,
        hasMinHeight = true,
        contentPadding = PaddingValues(top = EvolvTheme.spacing.deer),
        verticalArrangement = Arrangement.Center
    ) {
        // Every view model event from the body goes through viewModel::onEvent.
        handlePaymentMethodsBottomSheetState(
            modifier,
            title,
            activity,
            division,
            paymentWebResult,
            isPrePaidOrder,
            restaurantId,
            onSelected,
            state,
            viewModel::onEvent,
            onNavigate
        )
    }
}

/**
 * Checks the state in a fixed order: isLoading wins over error, and error wins over content. For
 * example, with isLoading true and an error set, only LoadingAnimation is shown.
 */
@Composable
private fun handlePaymentMethodsBottomSheetState(
    modifier: Modifier,
    title: String,
    activity: Activity?,
    division: Division,
    paymentWebResult: PaymentWebViewResult,
    isPrePaidOrder: Boolean,
    restaurantId: Int?,
    onSelected: (SelectedPaymentMethod) -> Unit,
    state: PaymentState,
    onEvent: (PaymentVisibilityEvent) -> Unit,
    onNavigate: (PaymentNavigationAction) -> Unit
) {
    if (state.isLoading) LoadingAnimation()
    else if (state.error != null) {
        // The error button sends BackEvent through sendDefaultEvent.
        FendevikError(
            error = state.error,
            onButtonClick = { sendDefaultEvent(onEvent) }
        )
    } else {
        PaymentMethodsBottomSheetContent(
            modifier,
            title,
            activity,
            division,
            paymentWebResult,
            isPrePaidOrder,
            restaurantId,
            onSelected,
            state,
            { forwardEvent(onEvent, it) },
            onNavigate
        )
    }
}

/**
 * Runs the caller's onDismiss first, then sends InitEvent straight to the view model.
 */
private fun dismissSheet(onDismiss: (() -> Unit)?, viewModel: PaymentMethodsViewModel) {
    onDismiss?.invoke()
    viewModel.onEvent(InitEvent)
}

private fun sendDefaultEvent(onEvent: (PaymentVisibilityEvent) -> Unit) {
    onEvent(BackEvent)
}

private fun forwardEvent(
    onEvent: (PaymentVisibilityEvent) -> Unit,
    event: PaymentVisibilityEvent
) {
    onEvent(event)
}

/**
 * Adds the items in a fixed order: top spacer, optional title, heading, method list or empty
 * screen, add-card row, bottom spacer.
 */
private fun buildPaymentMethodsList(
    title: String,
    state: PaymentState,
    onEvent: (PaymentVisibilityEvent) -> Unit,
    division: Division,
    onSelected: (SelectedPaymentMethod) -> Unit,
    lazyListScope: LazyListScope
) {
    lazyListScope.item {
        Spacer(modifier = Modifier.height(10.dp))
    }
    // With the default empty title, no title item is added, so the heading comes straight after
    // the top spacer.
    if (title.isNotEmpty()) {
        lazyListScope.item {
            Text(
                text = title,
                color = PaymentColors.ColorTeal,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start
            )
        }
    }
    lazyListScope.item {
        Text(
            text = stringResource(id = net.fendevik.core.payment.R.string.lbl_choose_payment_method),
            modifier = Modifier.fillMaxWidth(),
            color = PaymentColors.ColorBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
    }
    lazyListScope.item {
        // When the list is empty, EmptyScreen is shown in place of the cards, and no
        // GetPaymentCardsList event is sent.
        if (state.paymentMethodsList.isNotEmpty()) {
            // Sent when this item enters composition and whenever the list or division changes.
            LaunchedEffect(state.paymentMethodsList, division) {
                onEvent(GetPaymentCardsList(state.paymentMethodsList, division))
            }
            // null when nothing is selected, so no card is marked as selected.
            val selectedId = state.selectedPaymentMethod?.id
            // Keeps the same lambda across recompositions while onEvent, division and onSelected
            // stay equal, so PaymentSheetCardsList is not handed a new callback each time.
            val onMethodSelected = androidx.compose.runtime.remember(onEvent, division, onSelected) {
                { method: UiPaymentMethod ->
                    selectPaymentMethod(onEvent, division, onSelected, method)
                }
            }
            PaymentSheetCardsList(
                items = state.paymentMethodsList,
                selectedId = selectedId,
                onSelectChange = onMethodSelected
            )
        }
        else {
            EmptyScreen(
                painter = painterResource(R.drawable.ic_payment_methods_off),
                message = stringResource(R.string.lbl_empty_payment_methods)
            )
        }
    }
    lazyListScope.item {
        // While addCardIsLoading is true, a spinner takes the place of the add-card link, so it
        // cannot be tapped again.
        if (state.addCardIsLoading) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(15.dp)
                        .size(30.dp),
                    color = PaymentColors.ColorRed,
                )
            }
        } else {
            // Sent during composition of this item, so it goes out on every recomposition of the
            // item while no card add is loading. Whether the link shows depends on isShowAddCredit
            // in the current state.
            onEvent(IsShowAddCredit(division))
            if (state.isShowAddCredit) {
                Text(
                    text = stringResource(id = net.fendevik.core.payment.R.string.lbl_add_card),
                    modifier = Modifier
                        .height(30.dp)
                        .clickable { addCardAction(onEvent, division) },
                    color = PaymentColors.ColorRed,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
    // PRIME and RECURRING_PRIME get a 30.dp bottom spacer; every other division gets 15.dp.
    val bottomSpacerHeight = if (
        division == Division.PRIME ||
        division == Division.RECURRING_PRIME
    ) 30.dp else 15.dp
    lazyListScope.item {
        Spacer(modifier = Modifier.height(bottomSpacerHeight))
    }
}

/**
 * Maps a UiPaymentMethod into the SelectedPaymentMethod that is stored and returned. A method
 * without a card gets "****" as last4.
 */
private fun selectPaymentMethod(
    onEvent: (PaymentVisibilityEvent) -> Unit,
    division: Division,
    onSelected: (SelectedPaymentMethod) -> Unit,
    paymentMethod: UiPaymentMethod
) {
    val method = SelectedPaymentMethod(
        id = paymentMethod.id,
        type = paymentMethod.paymentType,
        name = paymentMethod.name,
        last4 = paymentMethod.card?.last4 ?: "****",
        loyaltyType = paymentMethod.loyalityType,
        numberOfDigits = paymentMethod.numberOfDigits,
        timerLimit = paymentMethod.timerLimit,
        merchantId = paymentMethod.merchantId
    )
    // The view model decides the final selection through the callback. onSelected is called only
    // when that callback receives a non-null value.
    onEvent(SetSelectedPaymentMethod(method, division) { selected -> selected?.let(onSelected) })
}

/**
 * Sends AddCard first, then clears the pending add-card state and the error. It also resets the
 * toast flag, so the web view result of this attempt can show its toast.
 */
private fun addCardAction(
    onEvent: (PaymentVisibilityEvent) -> Unit,
    division: Division
) {
    onEvent(AddCard(division))
    onEvent(ClearPendingAddCardEvent)
    onEvent(ClearErrorAction)
    onEvent(IsAddCardToastShown(false))
}
