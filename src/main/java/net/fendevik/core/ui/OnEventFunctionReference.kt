package net.fendevik.core.ui

import net.fendevik.core.ui.presentation.ui.retrievecontact.manipulator.RetrieveContactEvent
import net.fendevik.core.ui.presentation.ui.retrievecontact.manipulator.RetrieveContactViewModel

/**
 * Function reference wrapper that delegates events to the ViewModel's onEvent method.
 *
 * @property model The RetrieveContactViewModel instance to delegate events to
 */
class OnEventFunctionReference(
    private val model: RetrieveContactViewModel
) : (RetrieveContactEvent) -> Unit {
    /**
     * Invokes the event handler by delegating to the ViewModel's onEvent method.
     *
     * @param event The RetrieveContactEvent to be processed by the ViewModel
     */
    override fun invoke(event: RetrieveContactEvent) {
        // As a function type, an instance can be passed directly as an onEvent callback. Every
        // event goes to the same [model].
        model.onEvent(event)
    }
}
