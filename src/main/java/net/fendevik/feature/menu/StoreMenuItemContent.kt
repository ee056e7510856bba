/*
 * Renders one menu list item made of the store info and coupons section followed by a categories
 * header. renderItem reads the store, coupon and flag values from menuState. It wraps updates to
 * the caller-owned selectedIndex in a category-change callback and gives the header only the
 * MenuCategory entries of sections. The header's selection comes from scrollIndex, not from
 * selectedIndex.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.renderItem(
    sections: List<*>,
    menuState: StoreMenuState,
    selectedIndex: MutableIntState,
    onIndexChanged: (OnMenuViewToggleClicked) -> Unit,
    onRetry: () -> Unit,
    onItemClick: (Any?) -> Unit,
    onSectionSelected: (Any?) -> Unit,
    scrollIndex: MutableIntState,
    expandedState: MutableState<Boolean>
) {
    val hasSections = sections.isNotEmpty()
    val storeInfo = menuState.storeInfo
    val coupon = menuState.coupon
    val isNewCouponEnabled = menuState.isNewCouponEnabled
    val storyVisited = menuState.storyVisited

    // The lambda is re-created only when selectedIndex or onIndexChanged changes. It writes the
    // index first and then reports true only for index 0. For example, index 0 gives true and
    // index 2 gives false.
    val onCategoryChanged: (Int) -> Unit = remember(selectedIndex, onIndexChanged) {
        { index ->
            selectedIndex.intValue = index
            onIndexChanged(OnMenuViewToggleClicked(selectedIndex.intValue == 0))
        }
    }

    // The arguments after restaurant are positional, so their order must match the parameter order
    // of StoreInfoAndCouponsSection.
    StoreInfoAndCouponsSection(
        restaurant = storeInfo,
        hasSections,
        coupon,
        onCategoryChanged,
        isNewCouponEnabled,
        storyVisited,
        onRetry,
        onItemClick
    )

    // Reading intValue during composition makes this item recompose whenever the scroll index
    // changes.
    val scrollIndexValue = scrollIndex.intValue
    // The lambda is remembered without keys, so it keeps writing to the expandedState instance
    // captured in the first composition.
    val onExpandedChanged: (Boolean) -> Unit = remember {
        { expanded -> expandedState.value = expanded }
    }

    // filterIsInstance drops any entry of the untyped sections list that is not a MenuCategory.
    CategoriesHeader(
        categoryList = sections.filterIsInstance<MenuCategory>(),
        selectedIndex = scrollIndexValue,
        onCategorySelected = onSectionSelected,
        setCategoryBottomSheetVisible = onExpandedChanged
    )
}
