/*
 * Shows a small navy label from a string resource inside a lazy list item, followed by a fixed
 * vertical gap before the next content.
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

@Composable
internal fun LazyItemScope.PrimeGiftFromLabelItem() {
    Text(
        text = stringResource(R.string.lbl_from_opt),
        color = PrimeColors.navy,
        style = EvolvTheme.typography.label.small,
    )
    // The spacer is given only a height, so it adds a 12 dp gap without taking any width in the
    // item.
    Spacer(modifier = Modifier.height(12.dp))
}
