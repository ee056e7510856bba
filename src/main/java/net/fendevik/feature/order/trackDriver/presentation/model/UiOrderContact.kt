/*
 * Presentation copy of DomainOrderContact, with the same status and string data.
 */
package net.fendevik.feature.order.trackDriver.presentation.model

data class UiOrderContact (
    val status : String,
    val data: String,
)
