package net.fendevik.feature.grocery

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant

/**
 * As a data class, equality compares all these fields, so two states differ whenever any one flag,
 * list or selection differs; copy() changes only the fields named.
 */
data class GroceryItemsScreenState(val isLoading: Boolean, val isSearchLoading: Boolean, val isSearching: Boolean, val error: FendevikError?, val selectedCategory: UIGroceryCategory?,
                val mainCategoryList: List<UIGroceryCategory>?, val storeInfo: UiRestaurant?, val mainCategoryContent: UIMainCategoryContent?, val searchGroceryList: List<Any>?, val isStoreAndItemAvailable: Boolean, val itemId: String?, val isItemDiscountEnabled: Boolean, val cartButtonData: CartSummary?, val isAgeConfirmed: Boolean, val isRestrictedItemEnabled: Boolean, val isItemPreparationTimeEnabled: Boolean, val isUserLoggedIn: Boolean)
