/*
 * Holds four switches for new product areas, and each one defaults to false.
 */
package net.fendevik.core.flagvent.domain.data.featureFlags

data class EnabledNewFeatures(
    val isNewWalletEnabled: Boolean = false,
    val isNewMoreEnabled: Boolean = false,
    val isNewPrimeEnabled: Boolean = false,
    val isNewPaymentEnabled: Boolean = false
)
