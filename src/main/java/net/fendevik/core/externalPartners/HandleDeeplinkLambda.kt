/*
 * Passes the view model's deep link to MinutesKit, so the link must be set before invoke or the
 * non-null assertion throws.
 */
package net.fendevik.core.externalPartners

import com.evbedex.minuteskit.MinutesKit
import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesViewModel

internal class HandleDeeplinkLambda(
    private val viewModel: NoonMinutesViewModel
) {
    suspend fun invoke() {
        MinutesKit.handleDeeplink(viewModel.deepLink!!)
    }
}
