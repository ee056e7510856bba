/*
 * Draws the OTP string resource as a centred title across the full width; it holds no state of its
 * own.
 */
package net.fendevik.feature.auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun OtpTitleComposable() {
    Text(
        text = stringResource(id = R.string.otp),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}
