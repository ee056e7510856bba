/*
 * Presentation copy of DomainChangeContact, with the same status and boolean data.
 */
package net.fendevik.feature.order.trackDriver.presentation.model

data class UiChangeContact(
    val status : String,
    val data: Boolean,
)
