/*
 * Renders a menu item's badges into a flow row in a fixed order: tag badges, then ItemTag badges
 * for allergens, calories and nutrition info, then grey extra tags. A null or empty list, or unset
 * or non-positive calories, leaves out its badge. The three ItemTag badges share one grey hidden
 * style and one translucent neutral visible style. Each also passes a lambda that renders its
 * detail content.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.fendevik.evolv.components.badge.Badge
import com.fendevik.evolv.components.badge.BadgeProperties.Hierarchy
import com.fendevik.evolv.components.badge.BadgeProperties.Size
import com.fendevik.evolv.components.badge.BadgeProperties.Style
import com.fendevik.evolv.foundation.theme.EvolvTheme

internal class MenuItemTagsContent(
    private val tags: List<MenuItemTag>?,
    private val allergens: List<NameHolder>?,
    private val calories: Int,
    private val count: Int,
    private val nutritionInfo: List<NamedQuantity>?,
    private val extraTags: List<ExtraTag>
) {

    /**
     * As an extension on FlowRowScope this must be called inside a FlowRow, where each emitted
     * Badge or ItemTag is one flow item.
     */
    @Composable
    fun FlowRowScope.Content() {
        // A null list emits nothing. Each tag's icon maps to a drawable, and a null icon gives a
        // badge without an icon.
        tags?.forEach {
            Badge(
                text = it.text,
                size = Size.Small,
                hierarchy = Hierarchy.Secondary,
                icon = when (it.icon) {
                    // Used as an expression with no else branch, so every TagIcon constant and
                    // null must be listed or compilation fails.
                    TagIcon.VEGETARIAN -> {
                        painterResource(id = R.drawable.ic_vegan_mean)
                    }

                    TagIcon.SALTY -> {
                        painterResource(id = R.drawable.ic_high_salt)
                    }

                    TagIcon.COFFEEE -> {
                        painterResource(id = R.drawable.ic_high_caffeine)
                    }

                    TagIcon.BALANCED -> {
                        painterResource(id = R.drawable.ic_balanced_meal)
                    }

                    null -> null
                },
                style = when (it.color) {
                    // Also exhaustive over ProductType, so a new colour constant must be mapped
                    // here before the code compiles.
                    ProductType.GREY -> Style.Grey
                    ProductType.ORANGE -> Style.Orange
                    ProductType.GREEN -> Style.Green
                    // An unknown colour code falls back to White, shown grey.
                    ProductType.White -> Style.Grey
                }
            )
        }

        // takeIf makes an empty allergen list behave like null, so no badge appears. When one does
        // appear, isVisible is always true.
        allergens?.takeIf { it.isNotEmpty() }?.let { allergens ->
            ItemTag(
                badgeText = stringResource(R.string.allergens_info),
                size = Size.Small,
                hierarchy = Hierarchy.Secondary,
                hiddenStyle = Style.Grey,
                visibleStyle = Style.Custom(
                    containerColor = EvolvTheme.colors.ref.neutral._10.copy(alpha = 0.6F),
                    contentColor = EvolvTheme.colors.ref.neutral._60
                ),
                leadingIcon = painterResource(id = R.drawable.ic_menu_tag_info),
                isVisible = true
            ) {
                MenuItemsColumn(allergens).content()
            }
        }

        // Int.MIN_VALUE marks an unset value
        if (calories != Int.MIN_VALUE && calories > 0) {
            // The badge depends on calories, but isVisible follows count. With calories 250 and
            // count 0, the badge still shows "250" but with isVisible false.
            ItemTag(
                badgeText = stringResource(R.string.cals, calories.toString()),
                size = Size.Small,
                hierarchy = Hierarchy.Secondary,
                hiddenStyle = Style.Grey,
                visibleStyle = Style.Custom(
                    containerColor = EvolvTheme.colors.ref.neutral._10.copy(alpha = 0.6F),
                    contentColor = EvolvTheme.colors.ref.neutral._60
                ),
                leadingIcon = painterResource(id = R.drawable.ic_calories),
                isVisible = count != Int.MIN_VALUE && count > 0
            ) {
                // count, not the calories field, is passed as the calories argument of
                // CaloriesBurnRateContent.
                CaloriesBurnRateContent(calories = count).content()
            }
        }

        // An empty nutrition list is treated like null, and its quantities are drawn by
        // MenuItemsContent.renderMenuItems.
        nutritionInfo?.takeIf { it.isNotEmpty() }?.let { nutritionInfoTags ->
            ItemTag(
                badgeText = stringResource(R.string.nutrition_info),
                size = Size.Small,
                hierarchy = Hierarchy.Secondary,
                hiddenStyle = Style.Grey,
                visibleStyle = Style.Custom(
                    containerColor = EvolvTheme.colors.ref.neutral._10.copy(alpha = 0.6F),
                    contentColor = EvolvTheme.colors.ref.neutral._60
                ),
                leadingIcon = painterResource(id = R.drawable.ic_menu_tag_info),
                isVisible = true
            ) {
                MenuItemsContent(nutritionInfoTags).renderMenuItems()
            }
        }

        // extraTags is non-null, so it is always iterated. Each entry becomes a grey badge without
        // an icon.
        extraTags.forEach {
            Badge(
                text = it.title,
                size = Size.Small,
                hierarchy = Hierarchy.Secondary,
                style = Style.Grey
            )
        }
    }
}
