/*
 * Serializable UI value pairing an item id with its image URL.
 */
package net.fendevik.core.ui.presentation.data

import kotlinx.serialization.Serializable

@Serializable
data class UiOrderDetail(
    val imageUrl: String,
    val itemId: String
)
