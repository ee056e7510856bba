/*
 * Lazy-list item that shows the optional-message label in navy small-label text, followed by a 12
 * dp spacer.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

object OptionalMessageLabelItem {

    @Composable
    fun LazyItemScope.Content() {
        Text(
            text = stringResource(id = R.string.lbl_message_optional),
            color = PrimeColors.navy,
            style = EvolvTheme.typography.label.small,
        )
        // The gap belongs to this item, so whatever item follows starts 12 dp below the label.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
