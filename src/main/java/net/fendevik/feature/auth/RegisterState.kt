/*
 * Immutable snapshot of the registration screen: typed inputs, privacy and button flags, loading,
 * error, resulting credentials and logo choice.
 */
package net.fendevik.feature.auth

import net.fendevik.core.common.data.FendevikError

data class RegisterState(
    val userData: LoginCredentials? = null,
    val isLoading: Boolean = false,
    val error: FendevikError? = null,
    val password: String = "",
    val username: String = "",
    val privacyAccepted: Boolean = false,
    val canRegisterClicked: Boolean = false,
    val isNewLogo: Boolean = false
)
