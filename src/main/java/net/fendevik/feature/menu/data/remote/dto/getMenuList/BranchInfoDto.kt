/*
 * Deserializes branch currency and status; each stays null when the response omits it.
 */
package net.fendevik.feature.menu.data.remote.dto.getMenuList

import kotlinx.serialization.Serializable

@Serializable
class BranchInfoDto(
    val currency: String? = null,
    val branchStatus: String? = null,
)
