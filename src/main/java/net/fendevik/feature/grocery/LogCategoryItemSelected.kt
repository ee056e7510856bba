/*
 * GroceryEvent carrying one UIGroceryCategory as its data.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.ui.presentation.data.UIGroceryCategory

data class LogCategoryItemSelected(val category: UIGroceryCategory) : GroceryEvent
