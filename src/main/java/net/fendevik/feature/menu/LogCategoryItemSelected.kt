/*
 * Event carrying a selected log category's id, name and index.
 */
package net.fendevik.feature.menu

data class LogCategoryItemSelected(
    val categoryId: String,
    val categoryName: String,
    val index: Int
) : FavouriteEvent
