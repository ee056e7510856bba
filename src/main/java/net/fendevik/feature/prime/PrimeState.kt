/*
 * Holds one immutable snapshot of the prime screen's state, covering loading flags, errors, plans,
 * gift plans, sheet visibility and payment progress.
 */
package net.fendevik.feature.prime

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.payment.domain.model.Division

/**
 * As a data class it is updated through copy, so only changed fields need naming. Every field
 * before errorMessage must be passed at construction; the rest have defaults. Plans, partners and
 * benefits may be null, while giftPlans is never null.
 */
data class PrimeState(
    val isLoading: Boolean,
    val isFullScreenLoading: Boolean,
    val error: FendevikError?,
    val invoiceError: String?,
    val primePlanSelected: PrimePlan?,
    val selectedPlanDivision: Division,
    val isActiveSubscribed: VisibilityState?,
    val subscriptionDetails: SubscriptionInvoice?,
    val plans: List<PrimePlan>?,
    val partners: PlanPartnersHolder?,
    val benefits: List<ListItem>?,
    val benefitsIsLoading: Boolean,
    val showPrimePlanListSheet: Boolean,
    val showExtendSubscriptionSheet: Boolean,
    val showPrimGiftPlansSheet: Boolean,
    val subscribe: PrimeIdHolder?,
    val giftPlans: List<UiGiftPlan>,
    val giftPlanSelected: UiGiftPlan?,
    val isGiftPlansLoading: Boolean,
    val showVoucherSheet: Boolean,
    val showOnboardingSheet: Boolean,
    val onboardingVoucherHeader: String,
    val showPaymentMethodsSheet: Boolean,
    val errorMessage: String? = null,
    val showServiceError: Boolean = false,
    val isRecurring: Boolean = false,
    val navigateToHome: Boolean = false,
    val text: String = "",
    val showDialog: Boolean = false,
    val isPaymentLoading: Boolean = false,
    val showPlans: Boolean = false,
    val isPrimeSubscriptionLoading: Boolean = false,
    val isSubscribing: Boolean = false,
    val isButtonLoading: Boolean = false,
)
