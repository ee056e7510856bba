/*
 * Shows the primary button in its regular, non-alternate style, stretched to full width.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton

object PrimaryButtonPreview {
  
  @Composable
  fun PreviewContent() {
    PrimaryButton(
      text = "Click Here",
      modifier = Modifier.fillMaxWidth(),
      isAlt = false,
      onClick = ::onClickEmpty
    )
  }
  
  /**
   * Passed as onClick, so tapping the preview button has no effect.
   */
  fun onClickEmpty() {
  }
}
