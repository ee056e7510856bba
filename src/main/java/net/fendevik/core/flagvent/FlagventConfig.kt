package net.fendevik.core.flagvent

/**
 * The keys the analytics and experiment clients are created with.
 */
interface FlagventConfig {
    val amplitudeKey: String
    val amplitudeFeatureFlagKey: String
}
