package net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One option value a variant is made of. The backend has sent the option id under both
 * "variantOptionId" and the misspelt "varaintOptionId", so both are read.
 */
@Serializable
class SelectedOptionValueDto(
    @SerialName("id")
    val id: String? = null,
    @SerialName("sizeId")
    val sizeId: String? = null,
    @SerialName("sizeName")
    val sizeName: String? = null,
    @SerialName("variantName")
    val variantName: String? = null,
    @SerialName("variantOptionId")
    val variantOptionId: String? = null,
    @SerialName("varaintOptionId")
    val varaintOptionId: String? = null,
    @SerialName("variantOptionName")
    val variantOptionName: String? = null,
    @SerialName("variantOptionValueId")
    val variantOptionValueId: String? = null,
    @SerialName("variantOptionValueName")
    val variantOptionValueName: String? = null,
)
