/*
 * Renders the body of a bottom sheet that shows the chosen address from an AddressState and
 * collects a required free-text detail line, which it passes to the caller on save. The typed text
 * is held in local remembered state. An error flag is set by validate whenever the field reports a
 * focus change or save is pressed. When isVisible becomes false, a launched effect hides the
 * keyboard and clears the text, and the field turns read-only. Saving needs both the caller's
 * enabled flag and non-empty text.
 */
package net.fendevik.core.location.presentation.ui.saveNewAddress

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.MutableState
import net.fendevik.core.location.R
import net.fendevik.core.location.presentation.theme.DarkNeutral1
import net.fendevik.core.location.presentation.theme.DarkNeutral3
import net.fendevik.core.location.presentation.theme.Red
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.AddressState
import net.fendevik.core.ui.sharedcomponent.buttons.PrimaryButton

/**
 * enabled only gates the save button; it does not affect the text field. isVisible left as null
 * never triggers the clearing effect and keeps the field editable, since both checks compare
 * against false.
 */
@Composable
fun SaveNewAddressBottomSheetContent(
    address: AddressState,
    enabled: Boolean = false,
    isVisible: Boolean? = null,
    onSaveLocationClick: (addressDetails: String) -> Unit,
    onCancel: () -> Unit
) {
    // The text uses remember rather than rememberSaveable, so it survives recomposition but is
    // reset to empty if the composition is recreated. The error flag below, by contrast, survives
    // that.
    val addressDetails = remember {
        mutableStateOf("")
    }
    // The flag starts false, so no error shows until the first validation runs.
    val isAddressDetailsError: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember {
        FocusRequester()
    }

    // Only an empty string counts as an error. For example, "" sets the flag to true, while " "
    // sets it to false because whitespace is not trimmed.
    fun validate(addressDetails: String) {
        isAddressDetailsError.value = addressDetails.isEmpty()
    }

    // Keyed on isVisible, so the block reruns each time the value changes but acts only when it
    // becomes false. The error flag is not reset here, so an error shown before hiding is still
    // shown when the sheet reappears.
    LaunchedEffect(key1 = isVisible) {
        if (isVisible == false) {
            keyboardController?.hide()
            addressDetails.value = ""
        }
    }

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 8.dp)
    ) {
        Image(
            alignment = Alignment.Center,
            painter = painterResource(id = R.drawable.ic_line),
            contentDescription = "open line",
            modifier = Modifier.padding(top = 16.dp)
        )

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start)
                .padding(horizontal = 20.dp, vertical = 6.dp),
            text = stringResource(R.string.lbl_add_new_address),
            color = DarkNeutral1,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )

        // A bordered, read-only block that shows the city name above the full address details,
        // both taken straight from address.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .border(
                    width = 0.25.dp,
                    color = Color.Gray.copy(alpha = .3f),
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            Text(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp),
                text = address.cityName,
                color = DarkNeutral1,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )

            Text(
                modifier = Modifier
                    .padding(start = 8.dp, bottom = 8.dp),
                text = address.fullAddressDetails,
                color = DarkNeutral3,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }

        Text(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start)
                .padding(horizontal = 20.dp, vertical = 6.dp),
            text = stringResource(R.string.lbl_address_details),
            color = DarkNeutral1,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )

        // A null errorText shows no error; otherwise the required-field message is shown. Typing
        // does not revalidate, so an error stays until the next focus change or save press.
        CustomTextField(
            enabled = true,
            contentPadding = PaddingValues(
                start = 20.dp,
                top = 0.dp,
                end = 20.dp,
                bottom = 26.dp
            ),
            placeholder = stringResource(id = R.string.lbl_example_address),
            text = addressDetails.value,
            errorText = if (isAddressDetailsError.value.not()) null else stringResource(id = R.string.lbl_required_field),
            focusRequester = focusRequester,
            onValueChange = {
                addressDetails.value = it
            },
            onFocusChangeListener = {
                validate(addressDetails.value)
            },
            isReadOnly = isVisible == false
        )

        // validate writes the flag right before it is read in the same handler, so the check
        // always uses the current text. The field is cleared only after onSaveLocationClick has
        // received the value.
        PrimaryButton(
            text = stringResource(id = R.string.lbl_save_address),
            enabled = enabled,
            onClick = {
                validate(addressDetails.value)
                if (isAddressDetailsError.value.not()) {
                    onSaveLocationClick(addressDetails.value)
                    //clear fields
                    addressDetails.value = ""
                    isAddressDetailsError.value = false
                }
            })

        // Cancel only calls onCancel and leaves the typed text in place. The text is cleared only
        // when the caller later sets isVisible to false.
        Text(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(radius = 25.dp, bounded = false)
                ) {
                    onCancel()
                }
                .padding(horizontal = 20.dp, vertical = 14.dp),
            text = stringResource(id = R.string.cancel),
            color = Red,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )

        // Adds 10dp of empty space below the cancel label at the bottom of the sheet.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
