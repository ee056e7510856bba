/*
 * Shows the shared Loading indicator centered in a full-width, padded row inside a lazy list.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.loading.Loading

@Composable
fun LazyItemScope.LoadingItemComposable() {
  // The box spans the row width and centers its content, so the indicator sits mid-row whatever
  // its own size.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .padding(EvolvTheme.spacing.cat),
    contentAlignment = Alignment.Center,
  ) {
    Loading()
  }
}
