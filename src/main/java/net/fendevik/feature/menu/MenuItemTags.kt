/*
 * Renders a menu item's tag area, plus the row layouts for its allergen and nutrition entries.
 * MenuItemTags fills the width with a wrapping FlowRow, spaced by the theme's butterfly spacing in
 * both directions. It then builds a MenuItemTagsContent from its inputs, and that object emits the
 * entries into the row. AllergenItem and NutritionFactsItem are separate rows that share the same
 * end padding and extra-small text. Each gives its name text a weight of 1f, so the name takes up
 * the leftover width.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun MenuItemTags(
    modifier: Modifier,
    calories: Int,
    caloriesBurned: Int,
    menuTags: List<ExtraTag>,
    tags: List<MenuItemTag>?,
    allergens: List<NameHolder>?,
    nutritionFacts: List<NamedQuantity>?
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        FlowRow(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.butterfly),
            verticalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.butterfly)
        ) {
            // The parameter names change here: caloriesBurned is passed as count, menuTags as
            // extraTags and nutritionFacts as nutritionInfo.
            MenuItemTagsContent(
                tags = tags,
                allergens = allergens,
                calories = calories,
                nutritionInfo = nutritionFacts,
                count = caloriesBurned,
                extraTags = menuTags
            ).run { Content() }
        }
    }
}

@Composable
fun AllergenItem(item: NameHolder) {
    Row(
        modifier = Modifier.padding(
            start = 0.dp,
            top = 0.dp,
            end = EvolvTheme.spacing.turtle,
            bottom = 0.dp
        ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // A bullet with frog end spacing comes before the name, and both texts share the same
        // style and colour.
        Text(
            modifier = Modifier.padding(
                start = 0.dp,
                top = 0.dp,
                end = EvolvTheme.spacing.frog,
                bottom = 0.dp
            ),
            text = "•",
            style = EvolvTheme.typography.paragraph.xSmall.regular,
            color = EvolvTheme.colors.content.secondary.default,
        )
        Text(
            text = item.name,
            style = EvolvTheme.typography.paragraph.xSmall.regular,
            color = EvolvTheme.colors.content.secondary.default,
            modifier = Modifier.weight(1f)
        )
    }
}

@Composable
fun NutritionFactsItem(item: NamedQuantity) {
    Row(
        modifier = Modifier.padding(
            start = 0.dp,
            top = 0.dp,
            end = EvolvTheme.spacing.turtle,
            bottom = 0.dp
        ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = item.name,
            style = EvolvTheme.typography.paragraph.xSmall.regular,
            color = EvolvTheme.colors.content.secondary.default,
            modifier = Modifier.weight(1f)
        )
        Text(
            text = when (item.unit) {
                Quantity.KILO_CALORIE -> item.quantity.toString()
                Quantity.MILLI_GRAM -> stringResource(
                    R.string.nutrition_milli_gram_unit,
                    item.quantity.toString()
                )

                Quantity.GRAM -> stringResource(R.string.nutrition_gram_unit, item.quantity.toString())
                Quantity.NoUnit -> item.quantity.toString()
            },
            style = EvolvTheme.typography.label.xSmall,
            color = MenuThemeColors.primaryContentColor(EvolvTheme),
        )
    }
}
