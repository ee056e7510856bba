package net.fendevik.feature.menu

import net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails.CanAddProductResponseDto
import net.fendevik.feature.menu.data.remote.dto.getMenuItemDetails.GetMenuItemDetailsResponseDto

/** The menu item requests: its details, and whether it can be added to the cart. */
interface MenuApi : MenuSideEffect {
    suspend fun getMenuItemDetails(
        restaurantId: String,
        branchId: String,
        productId: String
    ): GetMenuItemDetailsResponseDto

    suspend fun canAddProduct(
        restaurantId: String,
        branchId: String,
        productId: String
    ): CanAddProductResponseDto
}

/** The name the item details repository takes its source under. */
typealias RemoteDataSource = MenuApi
