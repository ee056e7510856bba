package net.fendevik.feature.auth

import androidx.compose.runtime.Composable

/**
 * Renders the register route with callbacks that discard their arguments, so navigation never
 * happens.
 */
internal object RegisterScreenLambda {
    @Composable
    fun Content() {
        registerRoute(
            navigateToOTP = RegisterScreenLambda::ignoreSubmit,
            navigateToEditPhone = RegisterScreenLambda::ignoreEdit
        )
    }

    private fun ignoreSubmit(phone: String, code: String, duration: Long) {}
    private fun ignoreEdit(devNote: String, deEdit: String) {}
}
