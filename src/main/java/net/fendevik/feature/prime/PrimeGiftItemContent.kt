/*
 * Renders a row with a send-to label at the start and an underlined, clickable
 * select-from-contacts link at the end, followed by a 12dp spacer. Both callbacks come in through
 * the constructor. Tapping the link first passes a retrieve-contact navigation action to the
 * navigation callback, then sends RefreshEvent to the event callback.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.prime.presentation.ui.primegift.data.PrimeGiftNavigationAction

class PrimeGiftItemContent(
    private val onNavigationAction: (PrimeGiftNavigationAction) -> Unit,
    private val onEvent: (RefreshEvent) -> Unit,
) {
    /**
     * As an extension on LazyItemScope, this can only be called from inside a lazy list item
     * block.
     */
    @Composable
    fun LazyItemScope.ItemContent() {
        // SpaceBetween pushes the two texts to opposite ends. Bottom alignment lines up their
        // lower edges, even though the two texts use different type styles.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = stringResource(R.string.lbl_send_to),
                color = PrimeColors.navy,
                style = EvolvTheme.typography.label.small
            )
            Text(
                text = stringResource(R.string.lbl_select_from_contacts),
                color = PrimeColors.red,
                textDecoration = TextDecoration.Underline,
                style = EvolvTheme.typography.paragraph.xSmall.regular,
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 5.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onSelectFromContacts(onNavigationAction, onEvent) }
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }

    /**
     * The click handler passes in the class's own constructor callbacks, so these parameters
     * always carry the same values as the properties.
     */
    private fun onSelectFromContacts(
        onNavigationAction: (PrimeGiftNavigationAction) -> Unit,
        onEvent: (RefreshEvent) -> Unit,
    ) {
        // Navigation is requested before the refresh event, and a new action object is created on
        // every tap.
        onNavigationAction.invoke(PrimeGiftNavigationAction.NavigateToRetrieveContact())
        onEvent.invoke(RefreshEvent)
    }
}
