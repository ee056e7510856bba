/*
 * Wraps a phone number; toString prints it under the SetArgs label.
 */
package net.fendevik.feature.auth

internal data class SetPhoneEvent(
    val phoneNumber: String,
) : AuthDestination() {
    override fun toString(): String = "SetArgs(phoneNumber=$phoneNumber)"
}
