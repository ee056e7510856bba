/*
 * Stores a refused data-sharing consent, then hides the dialog; the save finishes before the state
 * changes.
 */
package net.fendevik.core.externalPartners

import kotlinx.coroutines.flow.update
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesViewModel

suspend fun NoonMinutesViewModel.disableDataSharingConsent() {
    localUserSource.saveDataSharingConsent(false)
    state.update { it.copy(showSharingDataDialog = false) }
}
