/*
 * Reads the first country id emitted for the user and maps it to another code through a fixed
 * table of three pairs.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.cache.data.local.source.user.LocalUserSource

/**
 * Maps the country id stored for the user to a global country code
 */
class CountryCodeMapper(
    private val localUserSource: LocalUserSource
) {
    /**
     * A null id (the flow completed empty) or any id outside the table falls back to KSA_GLOBAL.
     * For example, "999" and "2" both return "193".
     */
    suspend fun resolveCountryCode(): String {
        return when (localUserSource.countryId.firstOrNull()) {
            KSA -> KSA_GLOBAL
            UAE -> UAE_GLOBAL
            KAT -> KAT_GLOBAL
            else -> KSA_GLOBAL
        }
    }

    private companion object {
        private const val KSA = "2"
        private const val UAE = "114"
        private const val KAT = "20"

        private const val KSA_GLOBAL = "193"
        private const val UAE_GLOBAL = "116"
        private const val KAT_GLOBAL = "17"
    }
}
