/*
 * Shows the plan picker for extending a subscription in a fully expanded bottom sheet with no drag
 * handle. The plan list, the current selection and the callbacks all pass into
 * ExtendSubscriptionSheetContent.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

@Composable
internal fun ExtendSubscriptionSheet(
    isVisible: Boolean,
    onDismiss: (() -> Unit)? = null,
    extendButtonText: String,
    primePlanList: List<PrimePlan>,
    selectedPlan: PrimePlan,
    enabled: Boolean,
    onSelectChange: (PrimePlan) -> Unit,
    onExtendClick: () -> Unit,
    onTermsAndConditionsClicked: () -> Unit
) {
    // Nothing here sets isVisible, so closing the sheet relies on the caller changing it, for
    // example from the nullable onDismiss.
    if (isVisible) {
        FendevikBottomSheet(
            containerColor = EvolvTheme.colors.bg.primary.default,
            onDismissRequest = onDismiss,
            skipPartiallyExpanded = true,
            shouldDismissOnBackPress = true,
            contentPadding = PaddingValues(
                top = EvolvTheme.spacing.deer,
                bottom = EvolvTheme.spacing.cow
            ),
            verticalArrangement = Arrangement.Center,
            dragHandle = null
        ) {
            // Content() runs with the newly built ExtendSubscriptionSheetContent as its receiver,
            // and that object's onClose slot is given onTermsAndConditionsClicked.
            with(ExtendSubscriptionSheetContent(
                buttonLabel = extendButtonText,
                onButtonClick = onExtendClick,
                onClose = onTermsAndConditionsClicked,
                items = primePlanList,
                enabled = enabled,
                selectedPlan = selectedPlan,
                onItemSelected = onSelectChange
            )) { Content() }
        }
    }
}
