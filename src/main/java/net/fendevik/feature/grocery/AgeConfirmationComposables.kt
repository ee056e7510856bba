/*
 * Age-confirmation UI: a bottom sheet that exists only while its visibility flag is true and
 * passes its confirm and cancel callbacks to the sheet content, plus a row that pairs a 40dp image
 * with a line of themed text.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet
import net.fendevik.core.ui.sharedcomponent.images.FendevikImage

@Composable
internal fun AgeConfirmationBottomSheet(
    isVisible: Boolean,
    onDismiss: (() -> Unit)? = null,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
) {
    // Returning before anything is composed takes the sheet out of the composition whenever
    // isVisible is false, so the caller shows and hides it only through this flag.
    if (!isVisible) return

    FendevikBottomSheet(
        containerColor = EvolvTheme.colors.bg.primary.default,
        onDismissRequest = onDismiss,
        shouldDismissOnBackPress = true,
        skipPartiallyExpanded = true,
        verticalArrangement = Arrangement.Center,
        content = {
            with(AgeConfirmationSheetContent(onConfirm = onConfirm, onCancel = onCancel)) { Content() }
        },
    )
}

@Composable
internal fun AgeConfirmationText(stringResource: String, imageRes: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog),
    ) {
        FendevikImage(
            modifier = Modifier.size(40.dp),
            imageRes = imageRes,
        )

        // The horizontal padding adds to the row's spacedBy gap, so the text sits further from the
        // image than the theme spacing alone.
        Text(
            modifier = Modifier.padding(horizontal = EvolvTheme.spacing.ant),
            text = stringResource,
            color = EvolvTheme.getPrimaryColor(),
            style = EvolvTheme.typography.paragraph.small.regular,
            textAlign = TextAlign.Start,
        )
    }
}
