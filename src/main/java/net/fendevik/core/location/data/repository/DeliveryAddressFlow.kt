/*
 * Builds a cold flow that asks the repository's remote source to add a delivery address and emits
 * its single result list; nothing runs until the flow is collected.
 */
package net.fendevik.core.location.data.repository

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

internal class DeliveryAddressFlow(
    private val repository: LocationRepositoryImpl,
    private val clientId: String,
    private val deviceId: String,
    private val latitude: String,
    private val longitude: String
) {
    fun createFlow(): Flow<List<String>> = flow {
        // Reads the user twice, taking only the first emission each time, so a missing user gives
        // empty userId and mobile; the current epoch milliseconds go in as deliveryCharge.
        val result = repository.remoteSource.addUserDeliveryAddress(
            methodName = "jsnCBdelvaddr",
            userId = repository.userSource.getUser().firstOrNull()?.userId?.toString().orEmpty(),
            clientId = clientId,
            deviceId = deviceId,
            address1 = "",
            mobile = repository.userSource.getUser().firstOrNull()?.mobile.orEmpty(),
            email = "",
            latitude = latitude,
            longitude = longitude,
            deliveryCharge = Date().time.toString(),
            prime = "N"
        )
        emit(result)
    }
}
