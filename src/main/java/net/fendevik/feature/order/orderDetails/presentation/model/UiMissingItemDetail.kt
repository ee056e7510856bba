/*
 * Wraps a list of UiMissingItem values in one kotlinx-serializable object.
 */
package net.fendevik.feature.order.orderDetails.presentation.model

import kotlinx.serialization.Serializable

@Serializable
data class UiMissingItemDetail(val missingItemListResponse: List<UiMissingItem>)
