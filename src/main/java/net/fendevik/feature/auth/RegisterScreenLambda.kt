/*
 * Shows RegisterRoute with callbacks that discard their arguments, so submitting registration or
 * opening the terms does nothing from this entry point.
 */
package net.fendevik.feature.auth

import androidx.compose.runtime.Composable

internal object RegisterScreenLambda {
    @Composable
    fun Content() {
        RegisterRoute(
            onRegister = RegisterScreenLambda::ignoreSubmit,
            onTermsAndConditionsClicked = RegisterScreenLambda::ignoreEdit
        )
    }

    private fun ignoreSubmit(phone: String, code: String, duration: Long) {}
    private fun ignoreEdit(devNote: String, deEdit: String) {}
}
