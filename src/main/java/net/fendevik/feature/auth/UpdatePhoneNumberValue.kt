/*
 * AuthAction that carries the phone number as a plain string.
 */
package net.fendevik.feature.auth

data class UpdatePhoneNumberValue(val phoneNumber: String) : AuthAction()
