/*
 * Status plus boolean result that the repository's changeContact call emits.
 */
package net.fendevik.feature.order.trackDriver.domain.model

data class DomainChangeContact(
    val status : String,
    val data: Boolean,
)
