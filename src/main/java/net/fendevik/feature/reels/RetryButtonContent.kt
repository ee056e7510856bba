/*
 * Draws the retry label in the theme's accent content color as clickable text inside a Row.
 */
package net.fendevik.feature.reels

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun RowScope.RetryButtonContent(onRetry: () -> Unit) {
  // The text has its own click handler, so it calls onRetry even when it is not wrapped in a
  // button.
  Text(
     text = stringResource(R.string.retry_btn),
     modifier = Modifier.clickable(onClick = onRetry),
     color = EvolvTheme.colors.content.accent.default
  )
}
