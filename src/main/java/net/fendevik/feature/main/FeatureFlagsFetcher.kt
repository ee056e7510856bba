/*
 * Resolves the lazily supplied flag holder, then asks it for remote flags.
 */
package net.fendevik.feature.main

import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags

/**
 * Fetches remote feature flags.
 */
suspend fun fetchFeatureFlags(flagsLazy: Lazy<FendevikFeatureFlags>) {
    val flags = flagsLazy.value
    flags.fetchRemoteFlags()
}
