/*
 * Shows a bottom sheet that asks the user to confirm removing a given number, with one button to
 * remove it and an unfilled button to keep it. RemoveNumberSheet passes its dismiss callback both
 * to the sheet and to the keep button, so keeping the number and dismissing the sheet run the same
 * callback. Removing only calls onRemoveNumber, so the caller must set visible to false to close
 * the sheet.
 */
package net.fendevik.feature.coupons.presentation.ui.provider.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet
import net.fendevik.feature.coupons.R

@Composable
private fun RemoveNumberContent(
    number: String,
    onRemove: () -> Unit,
    onKeep: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.padding(EvolvTheme.spacing.cat),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.rabbit),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.msg_are_you_sure_to_remove_the_number, number),
            style = EvolvTheme.typography.label.large,
        )

        MainButton(
            title = stringResource(R.string.lbl_remove_the_number),
            onClick = { onRemove() },
        )

        MainButton(
            title = stringResource(R.string.lbl_keep_the_number),
            filled = false,
            onClick = { onKeep?.invoke() },
        )
    }
}

@Composable
fun RemoveNumberSheet(
    visible: Boolean,
    number: String,
    onRemoveNumber: () -> Unit,
    onDismissRequest: (() -> Unit)? = null,
) {
    // When visible is false the sheet is not composed at all.
    if (visible) {
        FendevikBottomSheet(
            containerColor = EvolvTheme.colors.bg.primary.default,
            onDismissRequest = onDismissRequest,
            true,
            true,
            contentPadding = PaddingValues(top = EvolvTheme.spacing.deer),
            verticalArrangement = Arrangement.Center,
            null,
        ) {
            RemoveNumberContent(
                number = number,
                onRemove = onRemoveNumber,
                onKeep = onDismissRequest
            )
        }
    }
}
