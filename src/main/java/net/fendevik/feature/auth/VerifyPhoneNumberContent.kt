/*
 * Renders VerifyPhoneNumberContent with fixed sample inputs: OTP not yet sent, a default
 * CountDownState, login not loading and callbacks that do nothing.
 */
package net.fendevik.feature.auth

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

val VerifyPhoneNumberSampleContent: @Composable () -> Unit = {
    val state = remember {
        // remember keeps this state across recompositions, and isOtpSent starts as false.
        mutableStateOf(
            VerifyPhoneNumberState(
                isOtpSent = false
            )
        )
    }
    val countDownState = remember {
        mutableStateOf(
            CountDownState()
        )
    }
    VerifyPhoneNumberContent(
        state,
        countDownState,
        modifier = Modifier,
        onStartOver = ::onResendClick,
        onVerifyClick = ::onBackClick,
        onOtpChange = ::onInputChange,
        isLoginLoading = false
    )
}

/**
 * These handlers are empty: onResendClick is passed as onStartOver and onBackClick as
 * onVerifyClick, so no interaction changes anything.
 */
private fun onResendClick() {
}

private fun onBackClick() {
}

private fun onInputChange(input: String) {
}
