/*
 * Fetches the current user's delivery addresses from the remote source and emits them once as
 * domain models, in the order returned. The user id comes from the first user emission, or an
 * empty string when there is none, and the current epoch milliseconds go in as deliveryCharge.
 */
package net.fendevik.core.location.data.repository

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import net.fendevik.core.location.domain.model.DomainUserAddress

internal class UserAddressListFlow(
    private val repository: LocationRepositoryImpl,
) {
    fun createFlow(): Flow<List<DomainUserAddress>> = flow {
        val result = repository.remoteSource
            .getUserDeliveryAddresses(
                methodName = "jsnCBdelAddresscnt",
                userId = repository.userSource.getUser().firstOrNull()?.userId?.toString() ?: "",
                deliveryCharge = Date().time.toString(),
            )
            .map {
                // A one-to-one field copy.
                return@map DomainUserAddress(
                    addressId = it.addressId,
                    name = it.name,
                    address = it.address,
                    address2 = it.address2,
                    landMark = it.landMark,
                    city = it.city,
                    pin = it.pin,
                    latitude = it.latitude,
                    longitude = it.longitude,
                    userId = it.userId,
                    phone = it.phone,
                    email = it.email,
                )
            }

        // Emits exactly once: an empty remote list gives an empty list, and an exception from
        // either source reaches the collector uncaught.
        emit(result)
    }
}
