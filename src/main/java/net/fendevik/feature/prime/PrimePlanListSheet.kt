/*
 * Shows the plan picker in a bottom sheet while isVisible is true. Plans, the selected plan and
 * the loading flag go to PrimePlanListSheetContent, and selections are forwarded through
 * onSelectChange. onDismiss may be null.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

@Composable
fun PrimePlanListSheet(
    isVisible: Boolean,
    isLoading: Boolean,
    onDismiss: (() -> Unit)? = null,
    onSelectChange: (PrimePlan) -> Unit,
    primePlanList: List<PrimePlan>,
    selectedPlan: PrimePlan,
) {
    // When isVisible is false, the sheet is not composed at all.
    if (isVisible) {
        // Arguments are positional, so their order must match FendevikBottomSheet's parameter list.
        FendevikBottomSheet(
            EvolvTheme.colors.bg.primary.default,
            onDismiss,
            true,
            true,
            PaddingValues(
                top = EvolvTheme.spacing.deer,
                bottom = EvolvTheme.spacing.cow
            ),
            Arrangement.Center,
            null,
        ) {
            // PrimePlanListSheetContent returns a lambda, which is invoked here with the sheet
            // content's own receiver.
            PrimePlanListSheetContent(
                plans = primePlanList,
                selectedPlan = selectedPlan,
                isLoading = isLoading,
                onPlanSelected = onSelectChange,
            )(this)
        }
    }
}
