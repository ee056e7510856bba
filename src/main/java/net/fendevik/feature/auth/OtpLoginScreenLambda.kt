/*
 * Renders OtpLoginContent with two state holders remembered across recompositions and callbacks
 * whose bodies are empty, so back, edit-number and OTP input have no effect from here and loading
 * is always shown as false.
 */
package net.fendevik.feature.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

internal object OtpLoginScreenLambda {
    @Composable
    fun Content() {
        val state = remember { mutableStateOf(OtpLoginState()) }
        val timerState = remember { mutableStateOf(CountDownState()) }
        OtpLoginContent(
            state = state,
            countdownState = timerState,
            modifier = Modifier,
            onBackClick = ::ignoreClick,
            onEditNumberClick = ::doNothing,
            onOtpChanged = ::ignoreInput,
            isLoading = false
        )
    }
    private fun ignoreClick() {}
    private fun ignoreInput(input: String) {}
    private fun doNothing() {}
}
