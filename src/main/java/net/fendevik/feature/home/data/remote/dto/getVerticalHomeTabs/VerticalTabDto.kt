/*
 * Models one vertical home tab decoded from JSON.
 */
package net.fendevik.feature.home.data.remote.dto.getVerticalHomeTabs

import kotlinx.serialization.Serializable

/**
 * Null defaults let keys missing from the JSON decode without error.
 */
@Serializable
data class VerticalTabDto(
    val backgroundColor: List<String>? = null,
    val expandedTabLineColor: List<String>? = null,
    val id: Int? = null,
    val imageUrl: String? = null,
    val name: String? = null,
    val navigationType: String? = null
)
