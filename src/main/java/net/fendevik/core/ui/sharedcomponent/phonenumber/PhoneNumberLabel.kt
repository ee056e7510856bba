package net.fendevik.core.ui.sharedcomponent.phonenumber

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.core.ui.R

/**
 * The phone number field's label.
 */
val phoneNumberLabel: @Composable () -> Unit = {
    Text(text = stringResource(R.string.phone_number))
}
