/*
 * Stores a granted data-sharing consent, then hides the data-sharing dialog, leaving the other
 * state fields unchanged.
 */
package net.fendevik.core.externalPartners

import kotlinx.coroutines.flow.update
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesViewModel

suspend fun NoonMinutesViewModel.enableDataSharingConsent() {
    localUserSource.saveDataSharingConsent(true)
    state.update { it.copy(showSharingDataDialog = false) }
}
