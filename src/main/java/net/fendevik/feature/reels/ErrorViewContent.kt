/*
 * Shows an error row inside a Column: the localized message from the FendevikError on the left and
 * a retry button on the right. The button's label comes from RetryButtonContent, which receives
 * the same onRetry callback.
 */
package net.fendevik.feature.reels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.sharedcomponent.errors.message

@Composable
fun ColumnScope.ErrorViewContent(error: FendevikError, onRetry: () -> Unit) {
  Row(
     modifier = Modifier.padding(EvolvTheme.spacing.cat),
     horizontalArrangement = Arrangement.Start,
     verticalAlignment = Alignment.CenterVertically
  ) {
    // weight(1f) lets the message fill whatever width the button leaves, so a long message wraps
    // instead of pushing the button out of the row.
    Text(
       modifier = Modifier.weight(1f),
       text = error.message()
    )
    // The label inside is also clickable with onRetry, so a tap on the text runs onRetry through
    // that handler as well as through the button's onClick.
    TextButton(
       onClick = onRetry,
       contentPadding = PaddingValues(horizontal = EvolvTheme.spacing.fox),
       content = {
        RetryButtonContent(onRetry)
      }
    )
  }
}
