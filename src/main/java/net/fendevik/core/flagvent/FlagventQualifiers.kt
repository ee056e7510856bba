package net.fendevik.core.flagvent

/**
 * Koin qualifier names of the flagvent module.
 */
object FlagventQualifiers {
    const val FEATURE_FLAGS = "FEATURE_FLAGS"
}
