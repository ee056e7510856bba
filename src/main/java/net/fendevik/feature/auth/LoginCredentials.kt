/*
 * Holds a phone number, password, username and a Long timestamp as one immutable value.
 */
package net.fendevik.feature.auth

data class LoginCredentials(
    val phoneNumber: String,
    val password: String,
    val timestamp: Long,
    val username: String
)
