/*
 * Turns RetrieveContactEvent inputs into a new ContactState held in a StateFlow, handling each
 * event synchronously with one copy of the current state. Loading sets both the full and the
 * filtered list. A search replaces only the filtered list, and a selection stores the contact
 * together with its number without plus signs.
 */
package net.fendevik.core.ui.presentation.ui.retrievecontact.manipulator

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class RetrieveContactViewModel : ViewModel() {

    private val _state = MutableStateFlow(ContactState())
    val contacts: StateFlow<ContactState>
        get() = _state

    fun onEvent(event: RetrieveContactEvent) {
        when (event) {
            is RetrieveContactEvent.ErrorCanceled -> {
                _state.update { uiState ->
                    uiState.copy(
                        error = null
                    )
                }
            }

            is RetrieveContactEvent.LoadContacts -> {
                // Both lists are set to the new contacts, so any earlier search filter is dropped
                // on reload.
                _state.update { uiState ->
                    uiState.copy(
                        contact = event.contacts,
                        contactSearchedList = event.contacts
                    )
                }
            }

            is RetrieveContactEvent.Search -> {
                val search = event.query
                val contacts = event.contacts

                _state.update { uiState ->
                    val result = if (search.isBlank()) contacts else {
                        val query = search

                        contacts.filter { contact ->

                            contact.name?.contains(query, ignoreCase = true) ?: false
                        }
                    }
                    uiState.copy(
                        contactSearchedList = result
                    )
                }
            }

            is RetrieveContactEvent.SelectContact -> {
                val contact = event.contact
                // Prefers the normalized number and falls back to the raw one. Only "+" is
                // removed: "+15551234567" becomes "15551234567", and if both numbers are null the
                // result is "".
                val phoneNumberFormatted = contact.phoneNumber?.replace("+", "") ?: contact.originalPhoneNumber?.replace("+", "") ?: ""
                _state.update { uiState ->
                    uiState.copy(
                        selectedContact = contact,
                        formattedSelectedContact = phoneNumberFormatted
                    )
                }
            }
        }
    }
}
