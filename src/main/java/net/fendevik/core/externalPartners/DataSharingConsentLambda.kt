/*
 * Reads the first stored data sharing consent value and logs it under the NoonMinutes tag. A
 * stored false is cleared, while true or null is kept.
 */
package net.fendevik.core.externalPartners

import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesViewModel
import timber.log.Timber

internal class DataSharingConsentLambda(
    private val viewModel: NoonMinutesViewModel
) {

    suspend fun invoke() {
        val value = viewModel.localUserSource.dataSharingConsent.firstOrNull()
        // An empty flow also gives null here, so nothing is cleared.
        if (value == null) {
            Timber.tag("NoonMinutes").v("Previous data data sharing consent value: null")
        } else {
            Timber.tag("NoonMinutes").v("Previous data data sharing consent value: $value")
            if (!value) {
                viewModel.localUserSource.clearDataSharingConsent()
            }
        }
    }
}
