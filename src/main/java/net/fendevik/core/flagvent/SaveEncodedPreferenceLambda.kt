package net.fendevik.core.flagvent

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

import kotlinx.serialization.serializer

/**
 * A lambda class used to persist a [FeatureFlagLocal] into [Preferences] (DataStore).
 *
 * This class is designed to be invoked as a suspending function within a DataStore `edit` transaction.
 * It converts the given [flag] into a JSON-encoded string and saves it to a string preference
 * using the flag's key as the key name.
 *
 * @param flag The feature flag to be saved.
 * @param repository The [DataStoreFlagRepository] whose JSON format encodes the flag.
 */
internal class SaveEncodedPreferenceLambda(
    private val flag: FeatureFlagLocal,
    private val repository: DataStoreFlagRepository
) {

    /**
     * Saves the encoded [flag] into the given [Preferences] instance.
     *
     * @param preferences The mutable preferences object from DataStore.
     */
    suspend operator fun invoke(preferences: MutablePreferences) = preferences.set(
        stringPreferencesKey(flag.key),
        repository.json.encodeToString(
            repository.json.serializersModule.serializer(),
            flag
        )
    )
}
