/*
 * Inputs the view model accepts. Search carries the list it filters, so callers must pass the full
 * list rather than the already filtered one.
 */
package net.fendevik.core.ui.presentation.ui.retrievecontact.manipulator

import net.fendevik.core.ui.presentation.data.retrivecontact.Contact

sealed class RetrieveContactEvent {
    data class LoadContacts(
        val contacts: List<Contact>
    ) : RetrieveContactEvent()
    data object ErrorCanceled : RetrieveContactEvent()

    data class Search(
        val query: String,
        val contacts: List<Contact>
    ) : RetrieveContactEvent()

    data class SelectContact(
        val contact: Contact
    ) : RetrieveContactEvent()
}
