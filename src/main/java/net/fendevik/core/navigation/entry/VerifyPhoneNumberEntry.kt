/*
 * Serializable payload that requires a phone number, a password and a numeric user id, none with a
 * default.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class VerifyPhoneNumberEntry(
    val phoneNumber: String,
    val password: String,
    val userId: Long
) {
    /**
     * Each key string matches a property name.
     */
    companion object {
        const val PHONE_NUMBER = "phoneNumber"
        const val PASSWORD = "password"
        const val USER_ID = "userId"
    }
}
