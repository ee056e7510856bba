package net.fendevik.feature.auth

import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumber

/**
 * Represents an event to update the phone number.
 *
 * @property data The new phone number.
 */
data class UpdatePhoneNumberEvent(val data: PhoneNumber): AuthIntent() {
    /**
     * The logged name is UpdatePhoneNumber, without the class's Event suffix.
     */
    override fun toString(): String {
        return "UpdatePhoneNumber(data=${data})"
    }
}
