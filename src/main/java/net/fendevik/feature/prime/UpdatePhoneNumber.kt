package net.fendevik.feature.prime

import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumber

/**
 * Extends PrimeGiftEvent, not PrimeVoucherEvent like the voucher events.
 */
data class UpdatePhoneNumber(val phoneNumber: PhoneNumber) : PrimeGiftEvent()
