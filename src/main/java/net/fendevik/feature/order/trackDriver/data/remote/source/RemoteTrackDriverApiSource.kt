/*
 * Declares the suspend calls that the tracking repository makes for driver locations, driver
 * details and the order's contact number, each returning a transfer object that the repository
 * maps to a domain model.
 */
package net.fendevik.feature.order.trackDriver.data.remote.source

import net.fendevik.feature.order.trackDriver.data.remote.dto.ChangeContactDto
import net.fendevik.feature.order.trackDriver.data.remote.dto.ChangeContactRequestDto
import net.fendevik.feature.order.trackDriver.data.remote.dto.DriverDetailsDto
import net.fendevik.feature.order.trackDriver.data.remote.dto.DriverLocationResponseDto
import net.fendevik.feature.order.trackDriver.data.remote.dto.OrderContactDto

/**
 * The driver-tracking calls: the driver's latest locations, his details, and the order's contact
 * number (read and change).
 */
interface RemoteTrackDriverApiSource {
    /**
     * The repository fills id from its page argument and count from its pageSize.
     */
    suspend fun getDriverTopLocation(id: Int, count: Int): DriverLocationResponseDto

    suspend fun getOrderContact(orderId: String): OrderContactDto

    suspend fun getDriverDetails(orderId: String): DriverDetailsDto

    suspend fun changeContact(request: ChangeContactRequestDto?): ChangeContactDto
}
