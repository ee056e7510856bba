/*
 * Renders ProfileContent with a fixed sample user card, a default PhoneNumberState held in mutable
 * state, and a back action that does nothing.
 */
package net.fendevik.feature.more

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState

val ProfileScreenPreviewLambda: @Composable () -> Unit = {
    ProfileContent(
        userCard = UserCardModel("Sample Person", "01000000000"),
        userPhoneState = mutableStateOf(PhoneNumberState()),
        onBackClicked = {},
    )
}
