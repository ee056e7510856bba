package net.fendevik.feature.auth

/**
 * Represents an event to update the phone number value.
 *
 * @property phoneNumber The new phone number.
 */
data class UpdatePhoneNumberValueEvent(val phoneNumber: String): AuthIntent() {
    /**
     * The logged name is UpdatePhoneNumberValue, without the class's Event suffix.
     */
    override fun toString(): String {
        return "UpdatePhoneNumberValue(phoneNumber=${phoneNumber})"
    }
}
