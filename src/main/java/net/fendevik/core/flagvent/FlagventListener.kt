package net.fendevik.core.flagvent

/**
 * The keys the analytics and experiment clients are created with.
 */
interface FlagventListener {
    val amplitudeKey: String
    val amplitudeFeatureFlagKey: String
}

typealias FlagventConfig = FlagventListener
