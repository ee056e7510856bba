/*
 * Navigation result of the contact picker: going back, optionally carrying the chosen contact.
 */
package net.fendevik.core.ui.presentation.ui.retrievecontact.data

import net.fendevik.core.ui.presentation.data.retrivecontact.Contact

sealed class RetrieveContactNavigationAction {
    data class NavigateBack(val contact: Contact ?= null) : RetrieveContactNavigationAction()
}
