/*
 * Value-compared pair of an order id and its details string.
 */
package net.fendevik.core.common.host.model

data class HostOrder(
    val id : String,
    val details : String
)
