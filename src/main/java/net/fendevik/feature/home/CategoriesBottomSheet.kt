/*
 * Shows a bottom sheet listing categories under a header, each as a row with a remote icon and a
 * one-line label. CategoryBottomSheet hosts CategoryList, which builds one CategoryItem per
 * category and passes each row tap to onCategorySelected with that category. Dismissing the sheet
 * calls the same callback with null. The Boolean the callback returns is ignored on both paths.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet
import net.fendevik.core.ui.sharedcomponent.images.FendevikRemoteImage
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

@Composable
internal fun CategoryBottomSheet(
    categories: List<UiCategory>,
    onCategorySelected: ((UiCategory?) -> Boolean)? = null
) {
    // With an empty list no sheet is composed at all, so there is no dismiss path and the callback
    // is never called.
    if (categories.isNotEmpty()) {
        FendevikBottomSheet(
            onDismissRequest = { onCategorySelected?.invoke(null) },
            content = {
                CategoryList(categories, onCategorySelected)
            }
        )
    }
}

@Composable
internal fun CategoryList(
    categories: List<UiCategory>,
    onCategorySelected: ((UiCategory?) -> Boolean)? = null
) {
    // The header is its own item, so index 0 in items still maps to categories[0]; with three
    // categories the list holds four items.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        reverseLayout = false,
        verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.koala),
        content = {
            item { CategoriesHeaderItem(this) }

            items(categories.size, itemContent = {
                val category = categories[it]
                CategoryItem(category) { onCategorySelected?.invoke(category) }
            })
        })
}

@Composable
internal fun CategoryItem(
    category: UiCategory,
    onClick: (() -> Unit)? = null
) {
    // CategoryList always passes a non-null lambda, so its rows stay clickable even when
    // onCategorySelected is null, and a tap then does nothing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = onClick != null,
                onClick = {
                    onClick?.invoke()
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        FendevikRemoteImage(
            modifier = Modifier
                .size(36.dp)
                .clip(EvolvTheme.shapes.earth),
            imageUrl = category.iconUrl
        )

        Spacer(modifier = Modifier.width(EvolvTheme.spacing.frog))

        // A long label is cut to one line ending in an ellipsis.
        Text(
            text = category.label,
            style = EvolvTheme.typography.label.medium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
