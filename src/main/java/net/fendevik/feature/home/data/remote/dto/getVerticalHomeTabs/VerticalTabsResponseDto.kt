/*
 * Wraps the tab list; an absent key yields null, not empty.
 */
package net.fendevik.feature.home.data.remote.dto.getVerticalHomeTabs

import kotlinx.serialization.Serializable

@Serializable
data class VerticalTabsResponseDto(
    val verticalTabs: List<VerticalTabDto>? = null
)
