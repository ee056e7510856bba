/*
 * Shows a bottom sheet for adding either a membership number or a phone number, chosen by
 * isByMemberShipNumber. The caller owns all state: whether the sheet is visible, the current input
 * values, the validation flags and the error text. These composables only render that state and
 * pass edits and clicks back through callbacks. Both modes share one layout of label, input field,
 * validation message and add button, and each falls back to its own default message when
 * notAddedSuccessfulMes is empty.
 */
package net.fendevik.feature.coupons.presentation.ui.provider.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumber
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberView
import net.fendevik.core.ui.sharedcomponent.textfield.FendevikOutlinedTextField
import net.fendevik.feature.coupons.R
import net.fendevik.feature.coupons.presentation.ui.ValidationMassage
import net.fendevik.feature.coupons.presentation.ui.fendevikTextFieldColors

/**
 * Each validation flag and click callback belongs to one mode. isValidationMassageVisible and
 * onAddPhoneNumberClick are used only for phone input. isValidationMemberShipMassageVisible and
 * onAddNumberClick are used only for membership input. Passing a flag or callback meant for one
 * mode therefore has no effect in the other.
 */
@Composable
fun AddNumberSheet(
    state: State<PhoneNumberState>,
    isValidationMassageVisible: Boolean,
    isValidationMemberShipMassageVisible: Boolean,
    isByMemberShipNumber: Boolean,
    memberShipNumber: String,
    phoneNumber: (PhoneNumber) -> Unit,
    onMemberShipValueChange: (String) -> Unit,
    onPhoneNumberValueChange: (String) -> Unit,
    isSheetVisible: Boolean,
    onDismiss: (() -> Unit)? = null,
    onAddPhoneNumberClick: () -> Unit,
    onAddNumberClick: () -> Unit,
    notAddedSuccessfulMes: String
) {
    // When this is false nothing is composed, so the sheet leaves composition entirely; the caller
    // hides it by flipping the flag, typically from onDismiss.
    if (isSheetVisible) {
        // Every argument after onDismissRequest is positional, so their order must match the
        // parameter order of FendevikBottomSheet. onDismiss may be null, and that null is forwarded
        // unchanged.
        FendevikBottomSheet(
            containerColor = EvolvTheme.colors.bg.primary.default,
            onDismissRequest = onDismiss,
            true,
            true,
            PaddingValues(top = EvolvTheme.spacing.deer),
            Arrangement.Center,
            null
        ) {
            // Only one of the two contents is composed at a time, so switching mode while the
            // sheet is open replaces the whole body.
            if (isByMemberShipNumber)
                MemberShipContent(
                    labelRes = R.string.lbl_add_new_membership_number,
                    maxLength = 10,
                    isValidationMassageVisible = isValidationMemberShipMassageVisible,
                    memberShipNumber = memberShipNumber,
                    onMemberShipValueChange = onMemberShipValueChange,
                    onAddNumberClick = onAddNumberClick,
                    notAddedSuccessfulMes = notAddedSuccessfulMes
                )
            else
                PhoneNumberContent(
                    labelRes = R.string.lbl_add_new_phone_number,
                    isValidationMassageVisible = isValidationMassageVisible,
                    state = state,
                    phoneNumber = phoneNumber,
                    onPhoneNumberValueChange = onPhoneNumberValueChange,
                    onAddPhoneNumberClick = onAddPhoneNumberClick,
                    notAddedSuccessfulMes = notAddedSuccessfulMes
                )

        }
    }
}

@Composable
private fun MemberShipContent(
    @StringRes labelRes: Int,
    maxLength: Int,
    isValidationMassageVisible: Boolean,
    memberShipNumber: String,
    onMemberShipValueChange: (String) -> Unit,
    onAddNumberClick: () -> Unit,
    notAddedSuccessfulMes: String
) {
    Column(
        modifier = Modifier
            .padding(EvolvTheme.spacing.cat),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.rabbit),
        horizontalAlignment = Alignment.Start
    ) {
        // The label resource is formatted with a single empty argument, so any placeholder in that
        // string is filled with nothing.
        Text(
            text = stringResource(labelRes, ""),
            style = EvolvTheme.typography.label.large,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            FendevikOutlinedTextField(
                value = memberShipNumber,
                onValueChange = { onMemberShipValueChange(it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = EvolvTheme.spacing.bee),
                placeholder = {},
                singleLine = true,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Decimal),
                shape = EvolvTheme.shapes.earth,
                maxLength = maxLength,
                colors = fendevikTextFieldColors()
            )
            ValidationMassage(
                isVisible = isValidationMassageVisible,
                title = notAddedSuccessfulMes.ifEmpty { stringResource(R.string.msg_please_write_valid_membership_number) },
            )
        }
        MainButton(
            title = stringResource(R.string.lbl_add_number),
            onClick = {
                onAddNumberClick()
            }
        )
    }
}

@Composable
private fun PhoneNumberContent(
    @StringRes labelRes: Int,
    isValidationMassageVisible: Boolean,
    state: State<PhoneNumberState>,
    phoneNumber: (PhoneNumber) -> Unit,
    onPhoneNumberValueChange: (String) -> Unit,
    onAddPhoneNumberClick: () -> Unit,
    notAddedSuccessfulMes: String
) {
    Column(
        modifier = Modifier
            .padding(EvolvTheme.spacing.cat),
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.rabbit),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(labelRes, ""),
            style = EvolvTheme.typography.label.large,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            // The phone number's text and related data live in the caller-supplied state, which
            // this view reads on each recomposition.
            PhoneNumberView(
                state = state,
                containerColor = EvolvTheme.colors.bg.primary.default,
                colors = fendevikTextFieldColors(),
                onValueChange = { if (it.length <= 10) onPhoneNumberValueChange(it) },
                phoneNumber = phoneNumber
            )
            ValidationMassage(
                isVisible = isValidationMassageVisible,
                title = notAddedSuccessfulMes.ifEmpty { stringResource(R.string.msg_please_write_valid_mobile_number) },
            )
        }
        MainButton(
            title = stringResource(R.string.lbl_add_number),
            onClick = {
                onAddPhoneNumberClick()
            }
        )
    }
}
