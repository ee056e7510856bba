/*
 * Builds the prime subscription screen in Compose and connects it to a view model. PrimeRoute
 * supplies defaults and calls PrimeScreen. PrimeScreen collects the view model's flows and passes
 * them to HandlePrimeState, which shows a loader, an error or PrimeContent. PrimeContent draws the
 * header, the plan card, the scrolling list, the subscribe buttons and the bottom sheets. Every
 * user action leaves as a PrimeContractEvent through onEvent, which ends in viewModel.handleEvent,
 * or as a PrimeNavigationAction through onNavigate. The small private helpers each send a fixed
 * sequence of events, and in several of them the order of events matters.
 */
package net.fendevik.feature.prime

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.payment.contract.PayResult
import net.fendevik.core.payment.contract.SubscriptionResult
import net.fendevik.core.payment.data.remote.dto.request.RecurringDto
import net.fendevik.core.payment.data.remote.dto.request.RecurringPlanDto
import net.fendevik.core.payment.presentation.data.webview.PaymentWebViewResult
import net.fendevik.core.payment.presentation.ui.components.PaymentMethodsBottomSheet
import net.fendevik.core.payment.presentation.ui.data.PaymentNavigationAction
import net.fendevik.core.ui.loading.Loading
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import net.fendevik.feature.prime.presentation.ui.prime.data.PrimeNavigationAction
import org.koin.androidx.compose.koinViewModel

/**
 * Clears the loading state before the extend sheet is opened, so the sheet does not appear under a
 * loader. ActivePrimePlan's extend action calls this.
 */
private fun showExtendSheet(onEvent: (PrimeContractEvent) -> Unit) {
    onEvent(HideLoading)
    onEvent(ToggleExtendSubscriptionSheetVisibility(true))
}

/**
 * Opens the plan list sheet and sends nothing else. AvailablePrimePlan's action calls this.
 */
private fun showSubscriptionSheet(onEvent: (PrimeContractEvent) -> Unit) {
    onEvent(TogglePrimePlanListSheetVisibility(true))
}

/**
 * Sends the same two events, in the same order, as showExtendSheet.
 */
private fun showExtendSheetFromExtendButton(onEvent: (PrimeContractEvent) -> Unit) {
    // Only the extend button in the PrimeSubscribeSection calls this. The card's extend action
    // uses showExtendSheet.
    onEvent(HideLoading)
    onEvent(ToggleExtendSubscriptionSheetVisibility(true))
}

/**
 * The event carries no plan, so what gets subscribed depends on the selection the view model
 * already holds.
 */
private fun subscribeToSelectedPlan(onEvent: (PrimeContractEvent) -> Unit) {
    onEvent(SubscribeToSelectedPlan)
}

private fun hideSubscriptionSheet(onEvent: (PrimeContractEvent) -> Unit) {
    onEvent(TogglePrimePlanListSheetVisibility(false))
}

private fun hideExtendSheet(onEvent: (PrimeContractEvent) -> Unit) {
    onEvent(ToggleExtendSubscriptionSheetVisibility(false))
}

/**
 * The subscribe event is sent before the extend sheet is hidden, so the view model receives it
 * while the sheet's selection still stands.
 */
private fun subscribeAndHideExtendSheet(onEvent: (PrimeContractEvent) -> Unit) {
    onEvent(SubscribeToSelectedPlan)
    onEvent(ToggleExtendSubscriptionSheetVisibility(false))
}

private fun hideGiftPlansSheet(onEvent: (PrimeContractEvent) -> Unit) {
    onEvent(TogglePrimeGiftPlansSheetVisibility(false))
}

/**
 * Dismissing the voucher sheet sends ToggleVoucherSheetVisibility(false). No separate dialog state
 * is involved.
 */
private fun hideRedeemDialog(onEvent: (PrimeContractEvent) -> Unit) {
    onEvent(ToggleVoucherSheetVisibility(false))
}

private fun hideOnboardingSheet(onEvent: (PrimeContractEvent) -> Unit) {
    onEvent(ToggleOnboardingSheetVisibility(false))
}

private fun hidePaymentMethodsSheet(onEvent: (PrimeContractEvent) -> Unit) {
    onEvent(TogglePaymentMethodsSheetVisibility(false))
}

/**
 * Fills the scrollable list shown below the prime header.
 */
private fun PrimeLazyContent(
    primeState: PrimeState,
    flags: FlagState,
    onEvent: (PrimeContractEvent) -> Unit,
    columnScope: ColumnScope,
    onNavigate: (PrimeNavigationAction) -> Unit,
    faqVisible: State<Boolean>,
    faqUrl: String,
    context: Context,
    listScope: LazyListScope
) {
    // An empty entry at the top of the list. A matching empty entry closes the list at the end.
    listScope.item {}

    when {
        // While benefits load, one empty entry takes the place of the benefit rows. If benefits
        // are not loading and are null or empty, no entry is added at all.
        primeState.benefitsIsLoading -> listScope.item {}
        !primeState.benefits.isNullOrEmpty() -> {
            // Keys come from formatBenefitLabel, so two benefits with the same title stay
            // distinct. For example, "0.Free delivery" and "1.Free delivery" can both exist, which
            // matters because Compose rejects duplicate keys in a lazy list.
            listScope.itemsIndexed(
                primeState.benefits,
                key = { index, benefit -> formatBenefitLabel(index, benefit) }
            ) { index, _ -> DividerItemContent(primeState.benefits.orEmpty(), primeState)(this, index) }
        }
    }

    // The main content section is added in every state.
    listScope.item { with(PrimeContentSection(flags, primeState, onEvent)) { Content() } }

    // The voucher entry is added only when the voucher feature flag is on.
    if (flags.isPrimeVoucherEnabled) listScope.item { with(VoucherItem(onEvent)) { VoucherContent() } }
    // The recurring entry needs both the recurring flag and autoRenewing equal to true. Null
    // subscription details or a null autoRenewing value leave it out.
    if (flags.primeRecurring && primeState.subscriptionDetails?.autoRenewing == true) {
        listScope.item { PrimeContentItemLambda(columnScope, primeState, onNavigate)(this) }
    }

    // The FAQ item receives the State object itself, not a Boolean, so the item reads its current
    // value when it composes.
    listScope.item { AnimatedFaqItem(columnScope, faqVisible, onNavigate, faqUrl)(this) }
    // This content item gets the context and onNavigate as well as onEvent, so it can trigger
    // navigation as well as view model events.
    listScope.item { with(PrimeContentItem(onEvent, context, primeState, onNavigate)) { Content() } }

    listScope.item {}
}

/**
 * Used by the full-screen error in HandlePrimeState and sends Retry. The retry screen inside
 * PrimeContent sends Reload instead.
 */
private fun retryAfterError(onEvent: (PrimeContractEvent) -> Unit) {
    onEvent(Retry)
}

/**
 * Wired to the TryAgainScreen inside PrimeContent.
 */
private fun reload(onEvent: (PrimeContractEvent) -> Unit) {
    onEvent(Reload)
}

/**
 * Drives the back arrow in the header.
 */
private fun navigateBack(onNavigate: (PrimeNavigationAction) -> Unit) {
    onNavigate(PrimeNavigationAction.NavigateBack)
}

/**
 * Only changes the selection. Unlike selectPlanAndNavigate, it does not request benefits or close
 * the plan list sheet. The extend sheet uses it.
 */
private fun selectPlan(onEvent: (PrimeContractEvent) -> Unit, plan: PrimePlan) {
    onEvent(OnPlanSelected(plan))
}

/**
 * The order matters. The voucher sheet closes first. The header text is then set before the
 * onboarding sheet opens, so that sheet shows this text instead of the default welcome string.
 * Subscription details are requested last to reflect the redeemed voucher.
 */
private fun onVoucherRedeemed(onEvent: (PrimeContractEvent) -> Unit, headerText: String) {
    onEvent(ToggleVoucherSheetVisibility(false))
    onEvent(GetOnboardingVoucherHeaderText(headerText))
    onEvent(ToggleOnboardingSheetVisibility(true))
    onEvent(GetSubscriptionDetails())
}

private fun submitPayment(
    primeState: PrimeState,
    onEvent: (PrimeContractEvent) -> Unit,
    flags: FlagState,
    paymentMethod: SelectedPaymentMethod
) {
    // With no selected plan, no payment event is sent, but the payment methods sheet still closes
    // below.
    primeState.primePlanSelected?.let { plan ->
        val price = plan.price
        // The recurring path runs only when the recurring flag is on and the plan is recommended.
        // The plan reference is the duration in days as text, so 30 becomes "30". recurrency and
        // recurrencyUnit are taken from maxSubscribers and maxUsers as they stand.
        if (flags.primeRecurring && plan.recommended) {
            onEvent(
                RecurringSubscribe(
                    division = primeState.selectedPlanDivision,
                    reference = primeState.subscribe?.id.orEmpty(),
                    totalAmount = price,
                    recurring = RecurringDto(
                        recurrency = plan.maxSubscribers,
                        recurrencyUnit = plan.maxUsers
                    ),
                    plan = RecurringPlanDto(
                        reference = plan.durationDays.toString(),
                        name = plan.name,
                        description = plan.description
                    )
                )
            )
        } else {
            // A one-off payment with the selected division, the subscribe id (or an empty string
            // when there is none) and the plan price.
            onEvent(Pay(primeState.selectedPlanDivision, primeState.subscribe?.id.orEmpty(), price))
        }
    }
    // Runs in every case, including when no plan is selected.
    onEvent(TogglePaymentMethodsSheetVisibility(false))
}

/**
 * True when either the subscribed plan or the selected plan has an FAQ link.
 */
private fun hasFaqUrl(primeState: PrimeState): Boolean {
    // Each null-safe chain ends in == true, so any null along the way counts as false. For
    // example, null subscription details plus a selected plan whose faqUrl is "" gives false.
    return primeState.subscriptionDetails?.planDetails?.faqUrl?.isNotEmpty() == true ||
            primeState.primePlanSelected?.faqUrl?.isNotEmpty() == true
}

private fun navigateToGift(
    primeState: PrimeState,
    onNavigate: (PrimeNavigationAction) -> Unit,
    onEvent: (PrimeContractEvent) -> Unit
) {
    // With no gift plan selected, nothing happens. Otherwise navigation to the gift screen starts,
    // and then the gift sheet is closed.
    primeState.giftPlanSelected?.let { giftPlan ->
        onNavigate(PrimeNavigationAction.NavigateToPrimeGift(giftPlan.planId, giftPlan.price))
        onEvent(TogglePrimeGiftPlansSheetVisibility(false))
    }
}

private fun consumeNavigation(action: PrimeNavigationAction) {
    // No-op default for PrimeRoute's navigation callback
}

@Composable
fun PrimeScreen(
    modifier: Modifier,
    paymentWebViewResult: PaymentWebViewResult,
    viewModel: PrimeViewModel,
    onNavigate: (PrimeNavigationAction) -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val primeState by viewModel.stateFlow.collectAsStateWithLifecycle()
    val flags by viewModel.featureFlagsFlow.collectAsStateWithLifecycle()
    val faqUrl by viewModel.uiState.collectAsStateWithLifecycle()
    // The pay and subscription results are kept as State objects, not delegated values. Code
    // further down can then read the current value when its effects run.
    val payResult = viewModel.payResultFlow.collectAsStateWithLifecycle()
    val subscriptionResult = viewModel.subscriptionResultFlow.collectAsStateWithLifecycle()

    // Every event from the screen goes to viewModel.handleEvent.
    HandlePrimeState(
        modifier = modifier,
        primeState = primeState,
        payResultState = payResult,
        subscriptionState = subscriptionResult,
        paymentResult = paymentWebViewResult,
        flags = flags,
        faqUrl = faqUrl,
        onNavigate = onNavigate,
        onEvent = viewModel::handleEvent
    )
}

/**
 * By default, the view model comes from Koin, the web-view result is Non and navigation actions
 * are ignored.
 */
@Composable
fun PrimeRoute(
    modifier: Modifier = Modifier,
    paymentWebViewResult: PaymentWebViewResult = PaymentWebViewResult.Non,
    viewModel: PrimeViewModel = koinViewModel(),
    onNavigate: (PrimeNavigationAction) -> Unit = ::consumeNavigation
) {
    PrimeScreen(modifier, paymentWebViewResult, viewModel, onNavigate)
}

@Composable
fun HandlePrimeState(
    modifier: Modifier = Modifier,
    primeState: PrimeState,
    payResultState: State<PayResult>,
    subscriptionState: State<SubscriptionResult>,
    paymentResult: PaymentWebViewResult,
    flags: FlagState,
    faqUrl: String,
    onNavigate: (PrimeNavigationAction) -> Unit,
    onEvent: (PrimeContractEvent) -> Unit
) {
    // The checks run in order: loading, then error, then content. A pay result of Loading also
    // shows the full-screen loader. If none of the cases match, nothing is drawn.
    when {
        primeState.isLoading || payResultState.value == PayResult.Loading -> {
            Loading()
        }

        primeState.error != null -> {
            FendevikError(primeState.error, onButtonClick = { retryAfterError(onEvent) })
        }

        // Content needs at least subscription details or a plan list.
        primeState.subscriptionDetails != null || primeState.plans != null -> {
            PrimeContent(
                modifier = modifier,
                primeState = primeState,
                payResultState = payResultState,
                subscriptionState = subscriptionState,
                paymentResult = paymentResult,
                faqUrl = faqUrl,
                onEvent = { forwardPrimeEvent(onEvent, it) },
                flags = flags,
                onNavigate = onNavigate
            )
        }
    }
}

@Composable
fun PrimeContent(
    modifier: Modifier,
    primeState: PrimeState,
    payResultState: State<PayResult>,
    subscriptionState: State<SubscriptionResult>,
    paymentResult: PaymentWebViewResult,
    faqUrl: String,
    onEvent: (PrimeContractEvent) -> Unit,
    flags: FlagState,
    onNavigate: (PrimeNavigationAction) -> Unit
) {
    val context = LocalContext.current
    // If the composition context is not an Activity, the function returns early. No content,
    // effects or sheets appear.
    val activity = context as? Activity ?: return

    val onTermsClick = { openTermsAndConditions(onEvent, context, onNavigate) }

    // Each of these effects restarts only when its key changes. A result equal to the previous one
    // does not run the handler again.
    LaunchedEffect(subscriptionState.value) {
        SubscriptionResultEffect(subscriptionState, onEvent, activity)
    }

    LaunchedEffect(payResultState.value) {
        PrimePayResultHandler(payResultState, onNavigate, onEvent, activity).handle()
    }

    // Keyed on the web-view result. The handler also reads payResultState, using its value at the
    // moment it runs.
    LaunchedEffect(paymentResult) {
        PrimeWebViewResultHandler(primeState, paymentResult, onEvent, activity, payResultState).handle()
    }

    // derivedStateOf tracks only snapshot state it reads, and primeState is a plain parameter.
    // Keying remember on primeState rebuilds the derived value whenever the state changes, so it
    // cannot stay stuck on its first answer.
    val showFaq = remember(primeState) { derivedStateOf { hasFaqUrl(primeState) } }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start
        ) {
            // An error replaces the whole content column with a retry screen that sends Reload.
            if (primeState.error != null) {
                TryAgainScreen { reload(onEvent) }
            } else {
                // weight(1f) lets this column take whatever height the subscribe sections below
                // leave over.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // The header takes 30% of the column height.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(0.3f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        val headerItems = primeState.partners?.planPartners
                        if (!headerItems.isNullOrEmpty()) {
                            // Only LogoPlacement items draw a logo. Any other item in the row
                            // renders nothing.
                            AutoScrollingLazyRow(headerItems, modifier = Modifier.fillMaxWidth()) {
                                (it as? LogoPlacement)?.let { logo -> PrimeRestaurantLogo(logo.logoUrl, logo.alignment) }
                            }
                        }
                        // A Box stacks later children on top, so this gradient covers the
                        // scrolling logos. The icons after it are drawn above the gradient.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .gradientBackground(
                                    listOf(
                                        Color.Transparent,
                                        PrimeColors.orange.copy(alpha = 0.4f),
                                        PrimeColors.red.copy(alpha = 0.6f)
                                    )
                                )
                        )
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                            contentDescription = "back",
                            modifier = Modifier
                                .padding(top = EvolvTheme.spacing.cat, start = EvolvTheme.spacing.frog)
                                .size(EvolvTheme.iconSizes.deer)
                                .clip(EvolvTheme.shapes.sun)
                                .clickable { navigateBack(onNavigate) },
                            tint = PrimeColors.white
                        )
                        PrimeLargeIcon(modifier = Modifier.align(Alignment.BottomCenter))
                    }

                    when {
                        // While loading, a shimmer placeholder is shown. Its flag tells it whether
                        // subscription details already exist.
                        primeState.isLoading -> {
                            BaseShimmer { PrimePlanShimmer(it, primeState.subscriptionDetails != null) }
                        }

                        // An active subscription takes precedence over a selected plan. If neither
                        // exists and nothing is loading, no plan card is shown.
                        primeState.subscriptionDetails != null -> {
                            ActivePrimePlan(
                                primeState.subscriptionDetails,
                                { showExtendSheet(onEvent) },
                                flags.isPrimeExtendEnabled
                            )
                        }

                        primeState.primePlanSelected != null -> {
                            AvailablePrimePlan(primeState.primePlanSelected, { showSubscriptionSheet(onEvent) })
                        }
                    }

                    LazyColumn(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // this@Column is passed as the ColumnScope and this as the LazyListScope
                        // the items are added to.
                        PrimeLazyContent(
                            primeState,
                            flags,
                            onEvent,
                            this@Column,
                            onNavigate,
                            showFaq,
                            faqUrl,
                            context,
                            this
                        )
                    }
                }
            }

            // The extend button appears only when the extend flag is on and isShowing is true.
            if (flags.isPrimeExtendEnabled && primeState.isActiveSubscribed?.isShowing == true) {
                PrimeSubscribeSection(
                    title = stringResource(R.string.lbl_extend_subscription),
                    onTermsAndConditionsClicked = onTermsClick,
                    onClick = { showExtendSheetFromExtendButton(onEvent) }
                )
            }

            // The subscribe button needs a plan list and isShowing equal to false. A null
            // isActiveSubscribed shows neither button. The label gets the selected plan's
            // formatted price, or an empty string when no plan is selected.
            if (primeState.plans != null && primeState.isActiveSubscribed?.isShowing == false) {
                PrimeSubscribeSection(
                    title = stringResource(
                        R.string.lbl_prime_subscribe_now,
                        primeState.primePlanSelected?.formattedPrice.orEmpty()
                    ),
                    onTermsAndConditionsClicked = onTermsClick,
                    onClick = { subscribeToSelectedPlan(onEvent) }
                )
            }
        }
    }

    // The plan list and extend sheets are composed only when both a plan list and a selected plan
    // exist. Their own show flags then control whether they are visible.
    val availablePlans = primeState.plans
    if (availablePlans != null) {
        val selectedPlan = primeState.primePlanSelected
        if (selectedPlan != null) {
            PrimePlanListSheet(
                primeState.showPrimePlanListSheet,
                primeState.benefitsIsLoading,
                { hideSubscriptionSheet(onEvent) },
                { selectPlanAndNavigate(onEvent, it) },
                availablePlans,
                selectedPlan
            )
            ExtendSubscriptionSheet(
                primeState.showExtendSubscriptionSheet,
                { hideExtendSheet(onEvent) },
                stringResource(R.string.lbl_extend_subscription),
                availablePlans,
                selectedPlan,
                flags.primeRecurring,
                { selectPlan(onEvent, it) },
                { subscribeAndHideExtendSheet(onEvent) },
                onTermsClick
            )
        }
    }

    // The gift sheet is always composed, and its visibility comes from showPrimGiftPlansSheet.
    GiftPlansSheet(
        primeState.showPrimGiftPlansSheet,
        { hideGiftPlansSheet(onEvent) },
        primeState.isGiftPlansLoading,
        primeState.giftPlans,
        { navigateToGift(primeState, onNavigate, onEvent) },
        { selectGiftPlan(onEvent, it) }
    )

    VoucherSheet(
        isShowing = primeState.showVoucherSheet,
        onDismiss = { hideRedeemDialog(onEvent) },
        onRedeemedSuccess = { onVoucherRedeemed(onEvent, it) }
    )

    // When the voucher header is empty, the sheet falls back to the default welcome string.
    PrimeOnboardingSheet(
        primeState.showOnboardingSheet,
        { hideOnboardingSheet(onEvent) },
        if (primeState.onboardingVoucherHeader.isNotEmpty()) {
            primeState.onboardingVoucherHeader
        } else {
            stringResource(R.string.lbl_welcome_tp_prime)
        }
    )

    // This sheet is composed only while the flag is true, which is why isVisible is passed as a
    // constant true.
    if (primeState.showPaymentMethodsSheet) {
        PaymentMethodsBottomSheet(
            title = primeState.primePlanSelected?.name.orEmpty(),
            onDismiss = { hidePaymentMethodsSheet(onEvent) },
            division = primeState.selectedPlanDivision,
            paymentWebResult = paymentResult,
            isVisible = true,
            onSelected = { submitPayment(primeState, onEvent, flags, it) },
            onNavigate = { handlePaymentNavigation(onNavigate, it) }
        )
    }
}

private fun forwardPrimeEvent(onEvent: (PrimeContractEvent) -> Unit, event: PrimeContractEvent) {
    onEvent(event)
}

/**
 * The order is: select the plan, request benefits for its durationDays, then close the plan list
 * sheet.
 */
private fun selectPlanAndNavigate(onEvent: (PrimeContractEvent) -> Unit, plan: PrimePlan) {
    onEvent(OnPlanSelected(plan))
    onEvent(GetBenefitsRequest(plan.durationDays))
    onEvent(TogglePrimePlanListSheetVisibility(false))
}

private fun selectGiftPlan(onEvent: (PrimeContractEvent) -> Unit, plan: UiGiftPlan) {
    onEvent(OnGiftPlanSelected(plan))
}

private fun navigateToWebUrl(onNavigate: (PrimeNavigationAction) -> Unit, url: String) {
    onNavigate(PrimeNavigationAction.NavigateToWebView(url = url))
}

private fun openTermsAndConditions(
    onEvent: (PrimeContractEvent) -> Unit,
    context: Context,
    onNavigate: (PrimeNavigationAction) -> Unit
) {
    // The terms URL is not returned here. The view model delivers it through onResult, which then
    // opens the web view.
    onEvent(
        GetTermsAndConditions(
            context = context,
            onResult = { navigateToWebUrl(onNavigate, it) }
        )
    )
}

/**
 * A when used as an expression must be exhaustive. Because there is no else branch, these two
 * cases cover every PaymentNavigationAction. Each case is mapped to the matching
 * PrimeNavigationAction.
 */
internal fun handlePaymentNavigation(
    onNavigate: (PrimeNavigationAction) -> Unit,
    action: PaymentNavigationAction
) = when (action) {
    is PaymentNavigationAction.NavigateToPaymentWebView -> {
        onNavigate(
            PrimeNavigationAction.NavigateToPaymentWebView(
                action.title,
                action.url,
                action.isAddingCard
            )
        )
    }

    is PaymentNavigationAction.NavigateBack -> onNavigate(PrimeNavigationAction.NavigateBack)
}

/**
 * The key joins the index and the title. For example, index 2 with the title "Free delivery" gives
 * "2.Free delivery".
 */
private fun formatBenefitLabel(index: Int, benefit: ListItem) = "$index." + benefit.title
