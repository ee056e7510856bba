/*
 * Holds the manage-prime screen's loading flag, optional error and sheet visibility.
 */
package net.fendevik.feature.prime

import net.fendevik.core.common.data.FendevikError

data class ManagePrimeState(
    val isLoading: Boolean = false,
    val error: FendevikError? = null,
    val showCancelSubscriptionSheet: Boolean = false,
)
