/*
 * Auth event carrying a new password string.
 */
package net.fendevik.feature.auth

data class UpdatePassword(val password: String) : AuthEvent()
