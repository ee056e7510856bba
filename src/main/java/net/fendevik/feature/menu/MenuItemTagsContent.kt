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

/**
 * Shows an item's tags in a flow row; each null or empty source list adds nothing.
 */
internal class MenuItemTagsContent(
    private val tags: List<MenuItemTag>?,
    private val allergens: List<String>?,
    private val calories: Int,
    private val count: Int,
    private val nutritionInfo: List<String>?,
    private val extraTags: List<ExtraTag>
) {

    /**
     * Sections are drawn in this order: tags, allergens, calories, nutrition info, then extra
     * tags.
     */
    @Composable
    fun FlowRowScope.Content() {
        tags?.forEach {
            Badge(
                text = it.label,
                size = Size.Small,
                hierarchy = Hierarchy.Secondary,
                icon = when (it.style) {
                    TagStyle.VEGETARIAN -> {
                        painterResource(id = R.drawable.ic_vegan_mean)
                    }

                    TagStyle.SALTY -> {
                        painterResource(id = R.drawable.ic_high_salt)
                    }

                    TagStyle.COFFEEE -> {
                        painterResource(id = R.drawable.ic_high_caffeine)
                    }

                    TagStyle.BALANCED -> {
                        painterResource(id = R.drawable.ic_balanced_meal)
                    }

                    // A tag with no style gets a badge with no icon.
                    null -> null
                },
                style = when (it.tagColor) {
                    MenuItemTagColor.GREY -> Style.Grey
                    MenuItemTagColor.ORANGE -> Style.Orange
                    MenuItemTagColor.GREEN -> Style.Green
                }
            )
        }

        // A null or empty allergen list shows no tag; otherwise one tag opens the full list.
        allergens?.takeIf { it.isNotEmpty() }?.let { allergens ->
            ItemTag(
                label = stringResource(R.string.allergens_info),
                size = Size.Small,
                hierarchy = Hierarchy.Secondary,
                style = Style.Grey,
                selectedStyle = Style.Custom(
                    containerColor = EvolvTheme.colors.ref.neutral._10.copy(alpha = 0.6F),
                    contentColor = EvolvTheme.colors.ref.neutral._60
                ),
                icon = painterResource(id = R.drawable.ic_menu_tag_info),
                hasSubMenu = true
            ) {
                MenuItemsColumn(allergens)
            }
        }

        // Int.MIN_VALUE marks an unset value
        if (calories != Int.MIN_VALUE && calories > 0) {
            // Shown only for positive calories. The sub-menu needs count to be set and positive
            // too, so count 0 gives a tag with no sub-menu.
            ItemTag(
                label = stringResource(R.string.cals, calories.toString()),
                size = Size.Small,
                hierarchy = Hierarchy.Secondary,
                style = Style.Grey,
                selectedStyle = Style.Custom(
                    containerColor = EvolvTheme.colors.ref.neutral._10.copy(alpha = 0.6F),
                    contentColor = EvolvTheme.colors.ref.neutral._60
                ),
                icon = painterResource(id = R.drawable.ic_calories),
                hasSubMenu = count != Int.MIN_VALUE && count > 0
            ) {
                // The content is passed even when hasSubMenu is false.
                CaloriesBurnRateContent(count = count)
            }
        }

        // Same rule as allergens: a null or empty list shows no tag.
        nutritionInfo?.takeIf { it.isNotEmpty() }?.let { nutritionInfoTags ->
            ItemTag(
                label = stringResource(R.string.nutrition_info),
                size = Size.Small,
                hierarchy = Hierarchy.Secondary,
                style = Style.Grey,
                selectedStyle = Style.Custom(
                    containerColor = EvolvTheme.colors.ref.neutral._10.copy(alpha = 0.6F),
                    contentColor = EvolvTheme.colors.ref.neutral._60
                ),
                icon = painterResource(id = R.drawable.ic_menu_tag_info),
                hasSubMenu = true
            ) {
                MenuItemsContent(nutritionInfoTags)
            }
        }

        // Extra tags are never null. They are always grey and have no icon.
        extraTags.forEach {
            Badge(
                text = it.label,
                size = Size.Small,
                hierarchy = Hierarchy.Secondary,
                style = Style.Grey
            )
        }
    }
}
