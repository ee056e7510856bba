/*
 * Holds the UI model of one category in a serializable form. When the input leaves out
 * navigationType, it defaults to a regular action whose categoryId is Int.MIN_VALUE, and a missing
 * attributesGroupsType defaults to CUISINES.
 */
package net.fendevik.feature.home.presentation.data.attributesGroupsByType

import kotlinx.serialization.Serializable
import net.fendevik.feature.home.AttributesGroupsType

@Serializable
data class UiCategory(
    val id: Int,
    val iconUrl: String,
    val navigationType: CategoryNavigationType = CategoryNavigationType.RegularCategoryNavigationAction(Int.MIN_VALUE),
    val label: String,
    val active: Boolean,
    val attributesGroupsType: AttributesGroupsType = AttributesGroupsType.CUISINES,
)
