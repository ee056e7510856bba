/*
 * Renders one lazy-list item: a phone number field themed from EvolvTheme, a validation message
 * under it, then a 12dp spacer. The class keeps no state of its own; phoneNumberState feeds the
 * field, formState decides whether the warning shows, and every edit goes back to the caller as a
 * PrimeGiftEvents value through onEvent.
 */
package net.fendevik.feature.prime

import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberView
import net.fendevik.feature.prime.R

class PhoneNumberItemContent(
    private val phoneNumberState: State<PhoneNumberState>,
    private val onEvent: (PrimeGiftEvents) -> Unit,
    private val formState: PrimeGiftState
) {
    @Composable
    fun LazyItemScope.Content() {
        // One background color fills the container in the focused, unfocused and disabled states,
        // so the field keeps the same shade.
        val bgColor = EvolvTheme.colors.bg.primary.default
        val textColor = EvolvTheme.colors.content.accent.default
        val borderColor = EvolvTheme.colors.border.default

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PhoneNumberView(
                state = phoneNumberState,
                containerColor = bgColor,
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = bgColor,
                    unfocusedContainerColor = bgColor,
                    disabledContainerColor = bgColor,
                    cursorColor = textColor,
                    focusedBorderColor = textColor,
                    unfocusedBorderColor = borderColor
                ),
                maxLength = 10,
                onValueChange = { onEvent(UpdatePhoneNumberValue(it)) },
                phoneNumber = {
                    onEvent(UpdatePhoneNumber(it))
                    onEvent(ReceiverPhoneChanged(it.formattedPhoneNumber))
                }
            )
            // Visibility comes from the formState captured when this instance was built, so the
            // warning only changes when the caller supplies a new instance with fresh state.
            ValidationMassage(
                isInvalid = formState.showPhoneValidationWarningMsg,
                title = stringResource(R.string.msg_please_write_valid_mobile_number)
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}
