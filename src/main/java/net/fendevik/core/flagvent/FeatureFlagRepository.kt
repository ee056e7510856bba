package net.fendevik.core.flagvent

/** The events repository, bound in Koin as [FlagventMarkerInterface]. */
internal typealias FeatureFlagRepository = FlagventMarkerInterface
