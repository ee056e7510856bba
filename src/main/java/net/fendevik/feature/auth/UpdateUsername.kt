/*
 * AuthAction whose only field is a new username string.
 */
package net.fendevik.feature.auth

data class UpdateUsername(val username: String) : AuthAction()
