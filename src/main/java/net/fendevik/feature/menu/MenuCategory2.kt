/*
 * Pairs a category id and name with its list of menu items.
 */
package net.fendevik.feature.menu

class MenuCategory(
    val categoryId: String,
    val categoryName: String,
    val menuList: ArrayList<MenuItemWithMetadata>
)
