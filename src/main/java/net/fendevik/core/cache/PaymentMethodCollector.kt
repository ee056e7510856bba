/*
 * Decodes each emitted JSON string into a division-to-SelectedPaymentMethod map and forwards the
 * entry for division. It emits null when nothing is stored or the division has no entry.
 */
package net.fendevik.core.cache

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod

class PaymentMethodCollector(
    val collector: FlowCollector<SelectedPaymentMethod?>,
    val division: String?,
    val dataSource: PaymentMethodDataStoreSource,
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        val map = value?.let {
            dataSource.json.decodeFromString<HashMap<String, SelectedPaymentMethod>>(value)
        }

        collector.emit(map?.get(division))
    }
}
