/*
 * Draws the body of a bottom sheet for entering a replacement phone number. It holds a country
 * code picker, a phone field, an optional warning row, an update button, and cancel and
 * select-from-contacts buttons. The caller owns all state: the country, the phone text and both
 * checks arrive as values or lambdas. Every edit goes back out through onPhoneChange once
 * Arabic-Indic digits become Latin ones. Tapping blank space or pressing done hides the keyboard
 * and drops focus. Update stays enabled only while isFormValid() is true and isNumberNew() is
 * false, and it sends onUpdate the country code joined to the typed number.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solsano.countrycodepicker.data.model.Country
import com.solsano.countrycodepicker.ui.components.CountryCodePicker

import net.fendevik.core.location.presentation.ui.saveNewAddress.CustomTextField
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.theme.lightBlue
import net.fendevik.feature.order.core.theme.purple
import net.fendevik.feature.order.core.ui.BasePrimaryButton

@Composable
internal fun UpdateContactInfoSheet(
    country: Country,
    phoneNumber: String,
    onCancel: () -> Unit,
    onUpdate: (String) -> Unit,
    isFormValid: () -> Boolean,
    isNumberNew: () -> Boolean,
    onSelectContact: () -> Unit,
    onPhoneChange: (String) -> Unit,
    countriesBottomSheetState: ModalBottomSheetState
) {
    val focusManager = LocalFocusManager.current
    // Remembered so the same requester survives recomposition; it is attached to the column below
    // and also handed to the text field, so the focus helpers act on this one instance.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Paired with indication = null in the click modifier, so a tap on the background shows no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }

    // imePadding keeps the sheet above the on-screen keyboard, and the clickable modifier turns
    // any tap that no child consumes into hiding the keyboard and clearing focus.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .imePadding()
            .padding(20.dp)
            .focusRequester(focusRequester)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    hideKeyboardAndClearFocus(keyboardController, focusRequester, focusManager)
                }),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.lbl_update_contact_info),
            fontWeight = FontWeight.W400
        )
        Spacer(modifier = Modifier.height(7.dp))
        Text(
            text = stringResource(R.string.msg_enter_new_number),
            color = purple,
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CountryCodePicker(
                country = country,
                bottomSheetState = countriesBottomSheetState,
                paddingValues = PaddingValues(top = 5.dp, end = 5.dp)
            )
            // An empty string, not null, is passed when isNumberNew() is true; the wording for
            // that case is drawn by the warning row further down.
            val errorMessage: String? = if(isNumberNew()) "" else null
            // The field shows phoneNumber exactly as the caller passes it, so typed text appears
            // only once the caller stores the value that onPhoneChange delivers.
            CustomTextField(
                placeholder = stringResource(R.string.lbl_new_phone_number),
                text = phoneNumber,
                focusRequester = focusRequester,
                errorText = errorMessage,
                contentPadding = PaddingValues(top = 5.dp, bottom = 5.dp),
                isPhone = true,
                onValueChange = { newVolume ->
                    toLatinDigits(onPhoneChange, newVolume)
                },
                onDone = {
                    dismissKeyboardAndFocus(keyboardController, focusRequester, focusManager)
                }
            )
        }

        // isNumberNew is a lambda, so it is re-evaluated here and again for the button on each
        // recomposition; the result is not cached.
        if (isNumberNew()){
            Row(
                modifier = Modifier
                    .padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painter = painterResource(id = R.drawable.ic_error_outline),
                    contentDescription = stringResource(id = R.string.sameNumbers),
                    modifier = Modifier
                        .padding(start = 10.dp, end = 5.dp)
                        .size(16.dp),
                    tint = lightBlue,)

                Text(text = stringResource(id = R.string.sameNumbers),
                    Modifier.padding(start = 5.dp),
                    color = lightBlue,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 16.sp,
                    style = MaterialTheme.typography.caption)
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        // With isFormValid() true and isNumberNew() false the button is enabled; if either check
        // fails, it stays disabled and onClick cannot fire.
        BasePrimaryButton(
            label = stringResource(id = R.string.lbl_update),
            enabled = isFormValid() && !isNumberNew(),
            onClick = { emitFullPhoneNumber(onUpdate, country, phoneNumber) }
        )
        Spacer(modifier = Modifier.height(20.dp))
        // SpaceBetween pushes cancel to the start edge and select-from-contacts to the end edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            TextButton(onClick = { dismissSheet(onCancel) }) {
                Text(text = stringResource(R.string.cancel), color = purple)
            }
            TextButton(onClick = { invokeSelectContact(onSelectContact) }) {
                Text(text = stringResource(R.string.lbl_select_from_contacts), color = purple)
            }
        }
    }
}

// Replaces Arabic-Indic digits with Latin digits before passing the value on.
private fun toLatinDigits(onPhoneChange: (String) -> Unit, newVolume: String) {
    // Both arrays share an index, so digit i in the first maps to digit i in the second; for
    // example "٠١٢3" becomes "0123". Any other character, including Latin digits already present,
    // passes through unchanged.
    val arabicToLatin = arrayOf("٠", "١", "٢", "٣", "٤", "٥", "٦", "٧", "٨", "٩")
    val latinDigits = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9")
    var result = newVolume
    // One replace pass per digit, ten passes in all; the order does not matter because no
    // replacement produces a character that a later pass looks for.
    for (i in arabicToLatin.indices) {
        result = result.replace(arabicToLatin[i], latinDigits[i])
    }
    // This is called even when no character changed, so the caller sees every edit.
    onPhoneChange(result)
}

/**
 * Runs for background taps; when there is no keyboard controller, the hide step is skipped and the
 * focus steps still run.
 */
private fun hideKeyboardAndClearFocus(
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    focusManager: FocusManager
) {
    keyboardController?.hide()
    focusRequester.freeFocus()
    focusManager.clearFocus()
}

private fun invokeSelectContact(onSelectContact: () -> Unit) {
    onSelectContact()
}

/**
 * Has the same body as hideKeyboardAndClearFocus but is used for the field's done action.
 */
private fun dismissKeyboardAndFocus(
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    focusManager: FocusManager
) {
    keyboardController?.hide()
    focusRequester.freeFocus()
    focusManager.clearFocus()
}

private fun emitFullPhoneNumber(
    onUpdate: (String) -> Unit,
    country: Country,
    phoneNumber: String
) {
    // This is plain concatenation with no separator or trimming: countryCode "+33" and phoneNumber
    // "612345678" give "+33612345678".
    onUpdate(country.countryCode + phoneNumber)
}

/**
 * This only forwards to onCancel; closing the sheet is left to the caller.
 */
private fun dismissSheet(onCancel: () -> Unit) {
    onCancel()
}
