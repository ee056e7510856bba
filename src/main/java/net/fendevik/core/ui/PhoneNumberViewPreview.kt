/*
 * Renders the phone number field as a preview with locally held state, passing handlers that
 * ignore every typed value and selected number.
 */
package net.fendevik.core.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumber
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberView

object PhoneNumberViewPreview {
  @Composable
  fun PreviewContent() {
    // Remembered, so the same state holder is kept across recompositions instead of being reset.
    val state = remember { mutableStateOf(PhoneNumberState()) }

    PhoneNumberView(
      state = state,
      onValueChange = ::onValueChange,
      phoneNumber = ::onPhoneNumberSelected
    )
  }

  fun onPhoneNumberSelected(it: PhoneNumber) {
  }

  fun onValueChange(it: String) {
  }
}
