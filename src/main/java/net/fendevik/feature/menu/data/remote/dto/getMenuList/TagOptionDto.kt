/*
 * One tag option decoded from JSON; absent keys decode as null.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuList

import kotlinx.serialization.Serializable

@Serializable
class TagOptionDto(
    val id: Int? = null,
    val name: String? = null
)
