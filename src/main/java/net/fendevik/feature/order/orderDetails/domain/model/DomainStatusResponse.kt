/*
 * Carries a single non-null Boolean status in a data class with no @Serializable annotation.
 */
package net.fendevik.feature.order.orderDetails.domain.model

data class DomainStatusResponse(val status: Boolean)
