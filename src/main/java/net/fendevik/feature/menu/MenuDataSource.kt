package net.fendevik.feature.menu

import net.fendevik.feature.menu.data.remote.dto.getMenuList.GetStoreMenuListResponseDto

/** The store menu request of a restaurant branch. */
interface MenuDataSource : MenuViewState {
    suspend fun fetchMenuList(restaurantId: Int, branchId: Int): GetStoreMenuListResponseDto
}
