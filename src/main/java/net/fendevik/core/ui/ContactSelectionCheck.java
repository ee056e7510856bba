/*
 * Binds one contact to a selection predicate for a no-argument check. invoke asks
 * $selectedContacts about the stored $contact and returns the answer.
 */
package net.fendevik.core.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.fendevik.core.ui.presentation.data.retrivecontact.Contact;

public final class ContactSelectionCheck implements Function0 {

    public final Function1 $selectedContacts;
    public final Contact $contact;

    public ContactSelectionCheck(Function1 selectedContacts, Contact contact) {
        this.$selectedContacts = selectedContacts;
        this.$contact = contact;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the predicate returns something other than a
        // Boolean.
        return (Boolean) this.$selectedContacts.invoke(this.$contact);
    }
}
