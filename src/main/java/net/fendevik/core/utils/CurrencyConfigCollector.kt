/*
 * Reads the local currency config source and passes every value it emits to a
 * CountryCodeCollector.
 */
package net.fendevik.core.utils

import net.fendevik.core.utils.currency.CurrencyHelper

internal class CurrencyConfigCollector(private val currencyHelper: CurrencyHelper) {
    /**
     * This suspends for as long as the config source keeps emitting, so callers should run it in a
     * scope they control.
     */
    suspend fun collectConfig() {
        currencyHelper.localConfigSource
            .getConfig()
            .collect(
                CountryCodeCollector(currencyHelper)
            )
    }
}
