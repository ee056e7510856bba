/*
 * Sets the view model's state so the data-sharing dialog is shown, keeping other fields.
 */
package net.fendevik.core.externalPartners

import kotlinx.coroutines.flow.update
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesViewModel

suspend fun NoonMinutesViewModel.approveDataSharingState() = state.update { it.copy(showSharingDataDialog = true) }
