/*
 * Holds a composable lambda and, when invoked like a function, draws it inside a box that fills
 * the available width.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class FendevikPreviewContent (private val content: @Composable () -> Unit){
  @Composable
  operator fun invoke() {
    // TopStart pins smaller content to the top-left corner in left-to-right layouts.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
      content()
    }
  }
}
