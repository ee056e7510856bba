/*
 * Turns the remote driver-tracking and order-details calls into cold flows of domain models. Each
 * method builds a flow that, once collected, calls one remote source, replaces null fields with
 * empty strings, zero or false, and emits a single value. Nothing runs until a collector arrives,
 * and each new collection repeats the remote call. Both sources are cast to their Impl classes
 * before use, so only those implementations can be injected. Exceptions from the remote calls are
 * not caught here and reach the collector.
 */
package net.fendevik.feature.order.trackDriver.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import net.fendevik.feature.order.orderDetails.data.remote.source.RemoteOrderDetailsApiSource
import net.fendevik.feature.order.orderDetails.data.remote.source.RemoteOrderDetailsApiSourceImpl
import net.fendevik.feature.order.orderDetails.domain.model.DomainTrackDriverOrderDetails
import net.fendevik.feature.order.trackDriver.data.remote.dto.ChangeContactRequestDto
import net.fendevik.feature.order.trackDriver.data.remote.source.RemoteTrackDriverApiSource
import net.fendevik.feature.order.trackDriver.data.remote.source.RemoteTrackDriverApiSourceImpl
import net.fendevik.feature.order.trackDriver.domain.model.DomainChangeContact
import net.fendevik.feature.order.trackDriver.domain.model.DomainDriverDetails
import net.fendevik.feature.order.trackDriver.domain.model.DomainDriverLocationData
import net.fendevik.feature.order.trackDriver.domain.model.DomainDriverLocationResponse
import net.fendevik.feature.order.trackDriver.domain.model.DomainOrderContact
import net.fendevik.feature.order.trackDriver.domain.repository.TrackDriverRepository

class TrackDriverRepositoryImpl(
    private val remoteTrackDriverSource: RemoteTrackDriverApiSource,
    private val remoteOrderDetailsApiSource: RemoteOrderDetailsApiSource,
    private val ioDispatcher: CoroutineDispatcher
) : TrackDriverRepository {
    override fun getDriverTopLocation(
        page: Int,
        pageSize: Int
    ): Flow<DomainDriverLocationResponse> {
        // Runs on ioDispatcher through flowOn, so collecting from the main thread is fine; page is
        // passed as the source's id and pageSize as its count.
        return flow {
            val response =
                (remoteTrackDriverSource as RemoteTrackDriverApiSourceImpl).getDriverTopLocation(
                    page,
                    pageSize
                )
            // Copies only driverId, lat and lon of each location; an empty list from the server
            // yields a response with no locations.
            val listOfDomainDriverLocationData = response.locations.map {
                DomainDriverLocationData(
                    driverId = it.driverId,
                    lat = it.lat,
                    lon = it.lon
                )
            }

            emit(
                DomainDriverLocationResponse(
                locations = listOfDomainDriverLocationData
                )
            )
        }.flowOn(ioDispatcher)
    }

    override fun getOrderContact(orderId: String): Flow<DomainOrderContact> {
        // There is no flowOn here, so the remote call runs in the collector's context. A null
        // status or data becomes an empty string, e.g. a reply with both null emits
        // DomainOrderContact("", "").
        return flow {
            val response =
                (remoteTrackDriverSource as RemoteTrackDriverApiSourceImpl).getOrderContact(orderId)
            emit(
                DomainOrderContact(
                    response.status ?: "",
                    response.data ?: ""
                )
            )
        }
    }

    override fun getOrderDetails(orderId: String): Flow<DomainTrackDriverOrderDetails> {
        return flow {
            val response =
                (remoteOrderDetailsApiSource as RemoteOrderDetailsApiSourceImpl).getOrderDetails(
                    orderId
                )
            // Missing fields fall back to 0 for the driver id and to empty strings for the rest;
            // pickup coordinates stay strings as received.
            emit(
                DomainTrackDriverOrderDetails(
                    driverId = response.driverId ?: 0,
                    driverName = response.driverName ?: "",
                    driverMobile = response.driverMobile ?: "",
                    pickupLocationX = response.pickupLocationX ?: "",
                    pickupLocationY = response.pickupLocationY ?: ""
                )
            )
        }.flowOn(ioDispatcher)
    }

    override fun changeContact(orderId: String, newContact: String): Flow<DomainChangeContact> {
        return flow {
            // The request is always built non-null, although the source's parameter accepts null.
            val request = ChangeContactRequestDto(
                orderId = orderId,
                contactNumber = newContact
            )
            val response =
                (remoteTrackDriverSource as RemoteTrackDriverApiSourceImpl).changeContact(
                    request = request
                )
            // A null data becomes false and a null status an empty string; like getOrderContact,
            // this flow has no flowOn and runs in the collector's context.
            emit(
                DomainChangeContact(
                    status = response.status ?: "",
                    data = response.data ?: false
                )
            )
        }
    }

    override fun getDriverDetails(driverId: String): Flow<DomainDriverDetails> {
        return flow {
            // driverId is passed as the source's orderId argument, and the call runs in the
            // collector's context.
            val response =
                (remoteTrackDriverSource as RemoteTrackDriverApiSourceImpl).getDriverDetails(
                    driverId
                )
            // A null isBike becomes false, a null driverId 0, and every other missing text field
            // an empty string.
            emit(
                DomainDriverDetails(
                    platNumber = response.platNumber ?: "",
                    brand = response.brand ?: "",
                    driverId = response.driverId ?: 0,
                    isBike = response.isBike ?: false,
                    orderStatus = response.orderStatus ?: "",
                    driverMobile = response.driverMobile ?: "",
                    driverName = response.driverName ?: ""
                )
            )
        }
    }
}
