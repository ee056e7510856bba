/*
 * UI event carrying the entered password; toString labels it UpdatePassword.
 */
package net.fendevik.feature.auth

data class UpdatePasswordAction(val password: String) : AuthUiEvent() {
    override fun toString(): String = "UpdatePassword(password=$password)"
}
