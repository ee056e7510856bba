package net.fendevik.core.externalPartners

/**
 * Events the Noon Minutes screen sends to its view model; NoonMinutesEventHandler handles them.
 */
sealed interface NoonMinutesEvent : ExternalPartnerMarker {
    data object LoginRequestEvent : NoonMinutesEvent
    data object LogoutRequestEvent : NoonMinutesEvent
    data object AddressRequestEvent : NoonMinutesEvent
    data object DismissEvent : NoonMinutesEvent
}
