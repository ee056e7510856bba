/*
 * Renders one dropdown menu item per pair of filter value and label id, marking the currently
 * selected value. Picking an item passes it to onChange and then closes the menu by setting
 * expanded to false.
 */
package net.fendevik.core.flagvent

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class FilterDropDownContent(
    private val items: List<Pair<FlagventBase, Int>>,
    private val selected: FlagventBase,
    private val onChange: (FlagventBase?) -> Unit,
    private val expanded: MutableState<Boolean>
) {

    @Composable
    fun ColumnScope.DropDownContent() {
        items.forEach { (item, id) ->

            FlagDropdownMenuItem(
                selected = selected,
                flag = item,
                label = id,
                onSelect = remember(onChange) {
                    { selectedItem: FlagventBase? ->
                        onFilterSelected(onChange, expanded, selectedItem)
                    }
                })
        }
    }


    companion object {

        private fun onFilterSelected(
            onChange: (FlagventBase?) -> Unit,
            expanded: MutableState<Boolean>,
            item: FlagventBase?
        ) {
            onChange(item)
            expanded.value = false
        }
    }

}
