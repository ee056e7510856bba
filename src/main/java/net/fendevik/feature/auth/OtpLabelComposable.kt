/*
 * Composable lambda that shows the otp string resource as a label filling the available width,
 * with the text centered.
 */
package net.fendevik.feature.auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

val OtpLabelComposable: @Composable () -> Unit = {
    Text(
        stringResource(R.string.otp),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center
    )
}
