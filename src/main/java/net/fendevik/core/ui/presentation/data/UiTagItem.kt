/*
 * Serializable UI value for one tag: an id and name that are required, plus tag data, type and
 * subtype that may each be null.
 */
package net.fendevik.core.ui.presentation.data

import kotlinx.serialization.Serializable
import net.fendevik.core.ui.domain.model.restaurant.TagSubType
import net.fendevik.core.ui.domain.model.restaurant.TagType

@Serializable
data class UiTagItem(
    val tagData: UiTagData?,
    val id: String,
    val name: String,
    val tagSubType: TagSubType?,
    val tagType: TagType?
)
