/*
 * Home event carrying one VerticalTabType; equality compares that tab value.
 */
package net.fendevik.feature.home

data class GetListByTabType(val verticalTabType: VerticalTabType) : HomeEvent
