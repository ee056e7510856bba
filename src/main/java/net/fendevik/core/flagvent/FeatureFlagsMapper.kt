/*
 * Builds the API request from domain events, copying each event field by field; order is kept and
 * an empty list yields an empty request.
 */
package net.fendevik.core.flagvent

internal fun FendevikEventsListDomain.toEventRequests(): FendevikEventListRequest = FendevikEventListRequest(
    events = events.map { event ->
        FendevikEventRequest(
            eventName = event.eventName,
            eventType = event.eventType,
            timeStamp = event.timeStamp,
            businessMetadata = event.businessMetadata,
            behaviorMetadata = event.behaviorMetadata
        )
    }
)
