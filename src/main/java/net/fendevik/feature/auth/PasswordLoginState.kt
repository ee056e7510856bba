/*
 * Holds the entered password, whether it is valid and the logo flag.
 */
package net.fendevik.feature.auth

data class PasswordLoginState(
    val password: String,
    val isValidPassword: Boolean,
    val isNewLogo: Boolean,
)
