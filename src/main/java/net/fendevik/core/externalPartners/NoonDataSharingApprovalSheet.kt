/*
 * Renders a bottom sheet whose content is a title, a message, a terms line with a tappable
 * underlined word, and a full-width accept button, all with text from string resources.
 * NoonDataSharingApprovalBottomSheet builds the sheet and column and delegates the terms line to
 * NoonDataSharingTermsText. Neither composable holds state: every user action is forwarded to the
 * caller through the three callbacks.
 */
package net.fendevik.core.externalPartners

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.indication.indication
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton

@Composable
fun NoonDataSharingApprovalBottomSheet(
    onAccept: () -> Unit,
    onDismiss: () -> Unit,
    onTermsClick: () -> Unit
) {
    // The sheet's dismiss request goes straight to onDismiss, so the caller decides whether the
    // sheet stays shown.
    FendevikBottomSheet(
        onDismissRequest = onDismiss,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 32.dp)
    ) {
        // spacedBy(20.dp) puts 20 dp between each pair of the four children, with none before the
        // first or after the last.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 32 dp end padding makes the title and message wrap earlier than the full-width
            // button below them.
            Text(
                text = stringResource(R.string.bottom_sheet_noon_data_sharing_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 32.dp),
                style = EvolvTheme.typography.heading.small
            )
            Text(
                text = stringResource(R.string.bottom_sheet_noon_data_sharing_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 32.dp),
                style = EvolvTheme.typography.label.medium
            )
            NoonDataSharingTermsText(onTermsClick = onTermsClick)
            // Accepting only calls onAccept; the sheet does not close itself, so the caller must
            // hide it.
            PrimaryButton(
                text = stringResource(R.string.bottom_sheet_noon_data_sharing_accept_button),
                modifier = Modifier.fillMaxWidth(),
                onClick = onAccept
            )
        }
    }
}

@Composable
fun NoonDataSharingTermsText(onTermsClick: () -> Unit) {
    val first = stringResource(R.string.bottom_sheet_noon_data_sharing_terms_prefix)
    val second = stringResource(R.string.bottom_sheet_noon_data_sharing_here)

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = first,
            style = EvolvTheme.typography.label.medium.copy(fontWeight = FontWeight.Normal),
        )
        // The prefix and the link are separate Text nodes, so this 2 dp spacer is the only gap
        // between them.
        Spacer(modifier = Modifier.width(2.dp))
        // Only this underlined word reacts to taps, with an unbounded 20 dp ripple; remember keeps
        // one MutableInteractionSource across recompositions so press state is not reset.
        Text(
            text = second,
            textDecoration = TextDecoration.Underline,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = indication(bounded = false, radius = 20.dp),
                onClick = onTermsClick
            ),
            style = EvolvTheme.typography.label.medium.copy(fontWeight = FontWeight.Bold),
        )
    }
}
