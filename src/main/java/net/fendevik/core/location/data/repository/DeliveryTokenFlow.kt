/*
 * Emits the remote source's string result for deleting a delivery address, sending the stored
 * userId as addressId and the current epoch milliseconds as deliveryCharge.
 */
package net.fendevik.core.location.data.repository

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class DeliveryTokenFlow(
    private val repository: LocationRepositoryImpl,
    private val userId: String,
) {
    fun createFlow(): Flow<String> = flow {
        val result = repository.remoteSource.deleteDeliveryAddress(
            methodName = "jsnCBdelvaddr",
            addressId = userId,
            deliveryCharge = Date().time.toString()
        )
        emit(result)
    }
}
