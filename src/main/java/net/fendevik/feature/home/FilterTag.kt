/*
 * Holds one filter chip's data; withSelected returns a copy with only the selection flag changed.
 */
package net.fendevik.feature.home

data class FilterTag(
    val id: Int,
    val name: Int,
    val icon: Int?,
    val isSelected: Boolean,
    val logValue: String
) {
    fun withSelected(selected: Boolean): FilterTag {
        return copy(isSelected = selected)
    }
}
