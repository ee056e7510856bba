/*
 * Shows the primary button in its alternate style at full width, with a click handler that does
 * nothing.
 */
package net.fendevik.core.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton

object PrimaryButtonAltPreview {
  
  @Composable
  fun PreviewContent() {
    // isAlt = true is the only difference from the regular button preview.
    PrimaryButton(
      text = "Click Here",
      modifier = Modifier.fillMaxWidth(),
      isAlt = true,
      onClick = ::onClickEmpty
    )
  }
  
  fun onClickEmpty() {
  }
}
