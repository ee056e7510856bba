/*
 * Renders a horizontal row of selectable category chips, and a header that puts a category button
 * and a divider before that row. CategoriesHeader maps each MenuCategory2 to a CategoryItem and
 * passes the selected index and the callback down to CategoryTabs. The tabs hold no selection of
 * their own: a tap only reports the chip's position, and the highlight moves only when the caller
 * passes a new selectedIndex back. Each change of selectedIndex scrolls the row to the chosen chip
 * and animates the chip colors.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.buttons.iconButton.IconButton
import com.fendevik.evolv.components.buttons.iconButton.IconButtonProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

/**
 * Forwards the tapped position unchanged to the caller's callback; CategoriesHeader wraps its
 * onCategorySelected with it.
 */
private fun selectCategory(
    onCategorySelected: (Int) -> Unit,
    index: Int
) = onCategorySelected(index)

/**
 * The highlighted chip is whichever list position equals selectedIndex, so selectedIndex must be a
 * position in categoryList; a value matching no position leaves every chip unhighlighted.
 */
@Composable
fun CategoryTabs(
    categoryList: List<CategoryItem>,
    selectedIndex: Int,
    onCategorySelected: (Int) -> Unit,
) {
    val listState = rememberLazyListState()
    // Keyed on selectedIndex, so the effect runs on first composition and again after every
    // selection change, scrolling the chosen item to the start of the row; e.g. selecting index 5
    // brings chip 5 to the leading edge.
    LaunchedEffect(selectedIndex) {
        listState.animateScrollToItem(index = selectedIndex)
    }

    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(horizontal = EvolvTheme.spacing.bird),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.bird)
    ) {
        // Keys join the category id and the position, so two categories that share an id still get
        // distinct keys; e.g. id 7 at index 2 gives "7_2". The single content type lets every chip
        // reuse the same kind of composition slot.
        itemsIndexed(
            items = categoryList,
            key = { index, category ->
                "${category.categoryId}_$index"
            },
            contentType = { _, _ ->
                "CAT_ITEM"
            }
        ) { index, category ->
            val isSelected = index == selectedIndex

            // When a chip's selection state flips, its background and text colors swap between the
            // inverted and default theme colors over 300 ms, so the old and new chips change
            // together.
            val backgroundColor by animateColorAsState(
                targetValue = if (isSelected) EvolvTheme.colors.bg.primary.invert else EvolvTheme.colors.bg.primary.default,
                animationSpec = tween(300),
                label = "bgColor"
            )

            val textColor by animateColorAsState(
                targetValue = if (isSelected) EvolvTheme.colors.content.primary.invert else EvolvTheme.colors.content.primary.default,
                animationSpec = tween(300),
                label = "textColor"
            )

            // Clip and shape use the same 16 dp corner radius, so the click ripple stays inside
            // the rounded surface.
            Surface(
                modifier = Modifier
                    .wrapContentWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(onClick = { onCategorySelected(index) }),
                tonalElevation = 2.dp,
                shadowElevation = 2.dp,
                shape = RoundedCornerShape(16.dp),
                color = backgroundColor
            ) {
                // The 80 dp minimum width keeps short names from making tiny chips; a null name
                // shows as empty text, and the chip still keeps its minimum width and padding.
                Text(
                    modifier = Modifier

                        .defaultMinSize(minWidth = 80.dp)
                        .padding(
                            horizontal = EvolvTheme.spacing.bird,
                            vertical = EvolvTheme.spacing.butterfly
                        ),
                    text = category.categoryName.orEmpty(),
                    color = textColor,
                    style = EvolvTheme.typography.label.medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Only ever passes true, so this helper can open the sheet but never hides it.
 */
private fun showCategoryBottomSheet(
    setCategoryBottomSheetVisible: (Boolean) -> Unit
) { setCategoryBottomSheetVisible(true) }

/**
 * With zero or one category nothing is composed, so the sheet button is hidden as well. Otherwise
 * the button, a divider and the scrolling tabs are laid out in one full-width row.
 */
@Composable
fun CategoriesHeader(
    categoryList: List<MenuCategory2>,
    selectedIndex: Int,
    onCategorySelected: (Int) -> Unit,
    setCategoryBottomSheetVisible: (Boolean) -> Unit
) {
    // Only show category row if more than 1 category exists
    if (categoryList.size > 1) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(EvolvTheme.colors.bg.primary.default),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                icon = painterResource(R.drawable.ic_category),
                onClick = { showCategoryBottomSheet(setCategoryBottomSheetVisible) },
                style = IconButtonProperties.Style.Tertiary,
                isEnabled = categoryList.isNotEmpty()
            )

            VerticalDivider()

            // Only the id and name are copied into each CategoryItem. The mapping keeps the same
            // order, so selectedIndex points to the same position in both lists.
            CategoryTabs(
                categoryList = categoryList.map { CategoryItem(it.categoryId, it.categoryName) },
                selectedIndex = selectedIndex,
                onCategorySelected = { selectCategory(onCategorySelected, it) }
            )
        }
    }
}
