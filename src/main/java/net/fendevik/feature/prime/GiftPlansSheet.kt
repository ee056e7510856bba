/*
 * Shows the gift-plan bottom sheet only while isVisible is true. The sheet opens fully expanded,
 * has no drag handle and can be dismissed with back. It is filled by GiftPlansSheetContent, which
 * receives the plan-tap and continue-tap callbacks unchanged.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

@Composable
fun GiftPlansSheet(
    isVisible: Boolean,
    onDismiss: (() -> Unit)? = null,
    showLoading: Boolean,
    giftPlans: List<UiGiftPlan>,
    onContinueClicked: () -> Unit,
    onGiftPlanSelected: (UiGiftPlan) -> Unit

) {
    // When the flag is false nothing is composed, so the sheet leaves composition and Compose
    // drops its remembered state.
    if (isVisible) {
        // GiftPlansSheetContent returns a composable lambda, and it is applied at once to the
        // sheet's content scope through (this).
        FendevikBottomSheet(
            containerColor = EvolvTheme.colors.bg.primary.default,
            onDismissRequest = onDismiss,
            shouldDismissOnBackPress = true,
            skipPartiallyExpanded = true,
            contentPadding = PaddingValues(
                start = 0.dp,
                top = EvolvTheme.spacing.deer,
                end = 0.dp,
                bottom = EvolvTheme.spacing.cow,
            ),
            verticalArrangement = Arrangement.Center,
            dragHandle = null,

            content = {
                GiftPlansSheetContent(
                    showLoading = showLoading,
                    plans = giftPlans,
                    onPlanClick = onGiftPlanSelected,
                    onContinueClick = onContinueClicked
                )(this)
            }
        )
    }
}
