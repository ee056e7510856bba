/*
 * Forwards an optional picked contact to the gift event handler as one SelectContactChanged event,
 * and a null contact sends nothing.
 */
package net.fendevik.feature.prime

import net.fendevik.core.ui.presentation.data.retrivecontact.Contact

internal class ContactSender(
    private val contact: Contact?,
    private val eventHandler: PrimeGiftEventHandler,
) {
    fun send() {
        contact?.let {
            // phoneNumber wins, originalPhoneNumber is the fallback, and the number is empty when
            // both are null.
            val phone = it.phoneNumber ?: it.originalPhoneNumber.orEmpty()
            val name = it.name.orEmpty()
            eventHandler.handleEvent(
                SelectContactChanged(
                    mobileNumber = phone,
                    receiverName = name,
                    isSelectedContact = true,
                )
            )
        }
    }
}
