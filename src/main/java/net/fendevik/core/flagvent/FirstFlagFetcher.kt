package net.fendevik.core.flagvent

import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import net.fendevik.core.common.extensions.catchError

/**
 * Fetches the first available stored flag matching a specific [featureKey].
 *
 * This class works with a [DataStoreFlagRepository] to retrieve flag data from the DataStore, catch
 * errors, select the entry for the given feature key, and return the first result.
 *
 * @property repository The [DataStoreFlagRepository] used to access stored feature flags.
 * @property featureKey The key used to identify the target feature flag.
 */
internal class FirstFlagFetcher(
    private val repository: DataStoreFlagRepository,
    private val featureKey: String
) {

    /**
     * Fetches the first emitted flag that matches [featureKey].
     *
     * - If an error occurs during retrieval, it is caught.
     * - If no matching flag is found, the result will be `null`.
     *
     * @return The first matching feature flag, or `null` if none found.
     */
    suspend operator fun invoke(): Any? {
        // Only the first emission is read, making this a one-shot lookup. A missing key gives
        // null. A stored string is decoded as the JSON that SaveEncodedPreferenceLambda writes
        // under flag.key. flowOn moves the read and decode to ioDispatcher.
        return repository.dataStore.data
            .catchError { }
            .map { preferences -> preferences[stringPreferencesKey(featureKey)] }
            .map { encoded ->
                encoded?.let { repository.json.decodeFromString(FeatureFlagLocal.serializer(), it) }
            }
            .flowOn(repository.ioDispatcher)
            .firstOrNull()
    }
}
