package net.fendevik.core.flagvent

/** The local flag source the flag getters read: the DataStore flag repository. */
internal typealias FeatureFlagLocalDataSource = DataStoreFlagRepository
