/*
 * Adds small grey secondary badges to the caller's flow row: a calorie badge with an icon first,
 * then one text badge for each tag in list order.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.fendevik.evolv.components.badge.Badge
import com.fendevik.evolv.components.badge.BadgeProperties

import net.fendevik.feature.grocery.R

@Composable
internal fun FlowRowScope.MenuItemTagsContent(
    calorieCount: Int,
    badges: List<GroceryTag>
) {
    // A zero or negative count adds no calorie badge; a count of 250 is passed to the cals string
    // as the text "250".
    if (calorieCount > 0) {
        Badge(
            text = stringResource(R.string.cals, calorieCount.toString()),
            size = BadgeProperties.Size.Small,
            hierarchy = BadgeProperties.Hierarchy.Secondary,
            style = BadgeProperties.Style.Grey,
            icon = painterResource(R.drawable.ic_calories)
        )
    }

    // An empty list adds nothing, and tag badges carry no icon.
    badges.forEach { tag ->
        Badge(
            text = tag.tagName,
            size = BadgeProperties.Size.Small,
            hierarchy = BadgeProperties.Hierarchy.Secondary,
            style = BadgeProperties.Style.Grey
        )
    }
}
