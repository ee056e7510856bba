/*
 * Carries a new phone number as a ResetFilterEvent subtype.
 */
package net.fendevik.feature.prime

data class UpdatePhoneNumberValue(val phoneNumber: String) : ResetFilterEvent()
