/*
 * UI event carrying ForgotPasswordEntry arguments; toString prints them under the shorter name
 * SetArgs.
 */
package net.fendevik.feature.auth

import net.fendevik.core.navigation.entry.ForgotPasswordEntry

data class SetArgsAction(val args: ForgotPasswordEntry) : AuthUiEvent() {
    override fun toString(): String = "SetArgs(args=$args)"
}
