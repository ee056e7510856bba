/*
 * Status plus string data that the repository's getOrderContact emits for an order.
 */
package net.fendevik.feature.order.trackDriver.domain.model

data class DomainOrderContact (
    val status : String,
    val data: String,
)
