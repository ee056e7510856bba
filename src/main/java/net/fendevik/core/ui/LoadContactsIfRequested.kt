package net.fendevik.core.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.fendevik.core.ui.presentation.data.retrivecontact.Contact
import net.fendevik.core.ui.presentation.ui.retrievecontact.common.ContactsUtil
import net.fendevik.core.ui.presentation.ui.retrievecontact.manipulator.RetrieveContactEvent

/**
 * Loads contacts from the device if requested.
 *
 * This function checks if contacts should be loaded based on the [shouldLoad] state.
 * If true, it retrieves contacts from the device's contact list on an IO dispatcher
 * and passes the loaded contacts to [onEvent].
 *
 * @param shouldLoad Mutable state flag indicating whether contact loading should occur
 * @param context Android context used to access the contact list
 * @param onEvent Callback that receives [RetrieveContactEvent.LoadContacts] with the loaded contacts
 */
fun CoroutineScope.LoadContactsIfRequested(
    shouldLoad: MutableState<Boolean>,
    context: Context,
    onEvent: (RetrieveContactEvent) -> Unit
) {
    // The flag is only read and never cleared here, so each call while it is true starts another
    // load.
    if (shouldLoad.value) {
        // Contacts are read on IO, off the main thread. [onEvent] is then called from that IO
        // thread, not the main one.
        this.launch(Dispatchers.IO) {
            val contacts: List<Contact> = with(ContactsUtil) { context.retrieveAllContacts() }
            onEvent(RetrieveContactEvent.LoadContacts(contacts))
        }
    }
}
