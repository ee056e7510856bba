/*
 * Saves selected payment methods as a string-keyed map and reads one back as a flow for a division
 * that may be null.
 */
package net.fendevik.core.cache.data.local.source.payment

import java.util.HashMap

import kotlinx.coroutines.flow.Flow

import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod

interface LocalSelectedPaymentMethodSource {

    fun getPaymentMethod(division: String?): Flow<SelectedPaymentMethod?>

    suspend fun clearPaymentMethod()

    suspend fun savePaymentMethod(selectedPaymentMethod: HashMap<String, SelectedPaymentMethod>)
}
