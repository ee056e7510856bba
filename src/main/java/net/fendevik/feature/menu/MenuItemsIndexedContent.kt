/*
 * Renders one row of a lazy list from its index. It draws the modifier section for items[index]
 * and adds a divider unless that item equals the last element of the observed state list.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class MenuItemsIndexedContent(
    private val items: List<UiMenuModifier>,
    private val itemCallbacks: MenuItemDetailsState,
    private val onItemClick: (MenuItemEvent) -> Unit,
    private val itemsState: State<List<UiMenuModifier>>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        val it = items[index]
        MenuModifiersListSections(index, it, itemCallbacks, onItemClick)

        // Reading itemsState.value makes the row recompose when the list changes. last() throws if
        // that list is empty.
        if (itemsState.value.last() != it) {
            MenuHorizontalDivider()
        }
    }
}
