/*
 * Shows an item's extra preparation time in two forms: a banner that formats a Long prep time into
 * its message and offers a "more info" action, and a bottom sheet that takes an already formatted
 * prep time string. The two are not connected here, so the caller holds the sheet's visibility and
 * decides what the banner's action does.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

@Composable
internal fun ItemPreparationTimeBanner(
    prepTime: Long,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is chained after the caller's modifier, so any padding the caller adds sits
    // outside the painted area.
    GroceryBanner(
        modifier = modifier
            .background(EvolvTheme.colors.bg.primary.default),
        message = stringResource(
            R.string.item_extra_prep_time_banner,
            prepTime.toPrepTimeText()
        ),
        actionText = stringResource(R.string.more_info),
        onAction = onAction
    )
}

@Composable
internal fun PrepTimeBottomSheet(
    isVisible: Boolean,
    isUnavailable: Boolean = false,
    prepTime: String,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
) {
    // Hiding works only by leaving the sheet out of composition. A dismiss request just calls
    // onDismiss, so the caller must set isVisible to false there, or the sheet stays up.
    if (isVisible) {
        // With onDismiss or onConfirm left null, back presses and the confirm action do nothing
        // beyond what the sheet and its content do themselves.
        FendevikBottomSheet(
            containerColor = EvolvTheme.colors.bg.primary.default,
            onDismissRequest = { onDismiss?.invoke() },
            shouldDismissOnBackPress = true,
            dragHandle = null,
            contentPadding = PaddingValues(
                horizontal = EvolvTheme.spacing.cat,
                vertical = EvolvTheme.spacing.ant
            ),
            verticalArrangement = Arrangement.Center,
            content = {
                PrepTimeBottomSheetContent(isUnavailable, prepTime, onConfirm)
            }
        )
    }
}
