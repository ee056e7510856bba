/*
 * Routes events from the embedded partner screen to the view model. Login and logout requests
 * switch data-sharing consent inside viewModelScope, so that work is cancelled when the view model
 * is cleared, and dismissal clears the navigation callbacks held in its state. Because the when is
 * a statement, any other marker is ignored.
 */
package net.fendevik.core.externalPartners

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.externalPartners.NoonMinutesEvent.AddressRequestEvent
import net.fendevik.core.externalPartners.NoonMinutesEvent.DismissEvent
import net.fendevik.core.externalPartners.NoonMinutesEvent.LoginRequestEvent
import net.fendevik.core.externalPartners.NoonMinutesEvent.LogoutRequestEvent
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesTermsFetcher
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesViewModel

class NoonMinutesEventHandler(
    private val viewModel: NoonMinutesViewModel
) : (ExternalPartnerMarker) -> Unit {
    override fun invoke(event: ExternalPartnerMarker) {
        when (event) {
            LoginRequestEvent -> viewModel.viewModelScope.launch { viewModel.enableDataSharingConsent() }
            LogoutRequestEvent -> viewModel.viewModelScope.launch { viewModel.disableDataSharingConsent() }
            AddressRequestEvent -> viewModel.viewModelScope.launch { NoonMinutesTermsFetcher(viewModel) }
            // update swaps the state atomically and runs at once on the calling thread, so
            // dismissal needs no coroutine.
            DismissEvent -> viewModel.state.update { it.copy(navigationCallbacks = null) }
        }
    }
}
