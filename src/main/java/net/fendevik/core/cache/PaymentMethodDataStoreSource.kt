package net.fendevik.core.cache

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.cache.data.local.source.payment.LocalSelectedPaymentMethodSource
import net.fendevik.core.cache.extensions.get

/** Store the last selected payment method used by users to localPreferences */
class PaymentMethodDataStoreSource(
    private val dataStore: DataStore<Preferences>,
    val json: Json,
    private val ioDispatcher: CoroutineDispatcher,
) : LocalSelectedPaymentMethodSource {

    /**
     * To encode the [SelectedPaymentMethod] to string and save it as encoded format to hold
     * multiple method by differentiate them by user division
     *
     * @param map [HashMap] of user division as key and [SelectedPaymentMethod] as a value
     */
    override suspend fun savePaymentMethod(map: HashMap<String, SelectedPaymentMethod>) {
        // Every division shares one key, so the whole map is rewritten here; entries for divisions
        // missing from map are lost.
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.selectedPaymentMethodKey] = json.encodeToString(map)
        }
    }

    /**
     * To get the last saved [SelectedPaymentMethod] used as the main payment method for the user,
     * decoded string map from "saved list" and get the last one saved for the current division
     *
     * @param division the user division to get its saved value
     * @return Flow of the [SelectedPaymentMethod] saved in the data store if there was, otherwise
     * emits null
     */
    override fun getPaymentMethod(division: String?): Flow<SelectedPaymentMethod?> {
        // null is passed as the default for an absent key, which reaches the collector as a null
        // string.
        val savedData = dataStore.data
            .get(PreferenceKeys.selectedPaymentMethodKey, null)
        // Each collection gets a new collector bound to this division, so every DataStore update
        // decodes the whole map again and emits only this division's entry.
        val savedDivisionMethod = object : Flow<SelectedPaymentMethod?> {
            override suspend fun collect(collector: FlowCollector<SelectedPaymentMethod?>) {
                savedData.collect(
                    PaymentMethodCollector(collector, division, this@PaymentMethodDataStoreSource)
                )
            }
        }

        // Reading and decoding run on ioDispatcher; downstream collectors keep their own context.
        return savedDivisionMethod.flowOn(ioDispatcher)
    }

    /** Remove the data store key of the [SelectedPaymentMethod] */
    override suspend fun clearPaymentMethod() {
        // This drops the saved methods of every division, not only the current one.
        dataStore.edit { preferences ->
            preferences.remove(PreferenceKeys.selectedPaymentMethodKey)
        }
    }
}
