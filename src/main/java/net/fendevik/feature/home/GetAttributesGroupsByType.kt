/*
 * Home event that asks for the attribute groups of one type.
 */
package net.fendevik.feature.home

internal data class GetAttributesGroupsByType(
    val attributesGroupsType: AttributesGroupsType
) : HomeEvent
