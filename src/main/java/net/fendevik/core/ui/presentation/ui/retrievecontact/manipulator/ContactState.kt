/*
 * UI state of the contact picker: the full loaded list, the filtered subset on screen, and the
 * selected contact with its number stripped of plus signs.
 */
package net.fendevik.core.ui.presentation.ui.retrievecontact.manipulator

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.presentation.data.retrivecontact.Contact

data class ContactState(
    val isLoading: Boolean = false,
    val error: FendevikError ?= null,
    val contact: List<Contact> ?= null,
    val contactSearchedList: List<Contact> = listOf(),
    val selectedContact: Contact = Contact(),
    val formattedSelectedContact: String = ""
)
