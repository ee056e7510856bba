/*
 * Binds one contact to a click callback, so a list row can receive a no-argument handler. Each
 * invoke passes the stored $contact to $onContactClicked and discards the callback's result.
 */
package net.fendevik.core.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import net.fendevik.core.ui.presentation.data.retrivecontact.Contact;

public final class ContactClickAction implements Function0 {

    public final Function1 $onContactClicked;
    public final Contact $contact;

    public ContactClickAction(Function1 onContactClicked, Contact contact) {
        this.$onContactClicked = onContactClicked;
        this.$contact = contact;
    }

    @Override
    public final Object invoke() {
        this.$onContactClicked.invoke(this.$contact);
        return Unit.INSTANCE;
    }
}
