package net.fendevik.feature.order.trackDriver.domain.repository

import kotlinx.coroutines.flow.Flow
import net.fendevik.feature.order.orderDetails.domain.model.DomainTrackDriverOrderDetails
import net.fendevik.feature.order.trackDriver.domain.model.DomainChangeContact
import net.fendevik.feature.order.trackDriver.domain.model.DomainDriverDetails
import net.fendevik.feature.order.trackDriver.domain.model.DomainDriverLocationResponse
import net.fendevik.feature.order.trackDriver.domain.model.DomainOrderContact

/**
 * What the track-driver screen reads: the driver's locations and details, the order's details and
 * contact number, and the change of that number.
 */
interface TrackDriverRepository {
    fun getDriverTopLocation(page: Int, pageSize: Int): Flow<DomainDriverLocationResponse>

    fun getOrderContact(orderId: String): Flow<DomainOrderContact>

    fun getOrderDetails(orderId: String): Flow<DomainTrackDriverOrderDetails>

    fun changeContact(orderId: String, newContact: String): Flow<DomainChangeContact>

    fun getDriverDetails(orderId: String): Flow<DomainDriverDetails>
}
