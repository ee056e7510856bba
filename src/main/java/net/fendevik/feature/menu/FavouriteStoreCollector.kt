package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.feature.menu.data.remote.dto.postFavourite.PostFavouriteStoreResponseDto

internal class FavouriteStoreCollector(
    val viewModel: MenuViewModel
) : FlowCollector<PostFavouriteStoreResponseDto>{
    /**
     * Ignores the response body: any emitted value clears loading and error and marks the
     * restaurant as a favourite.
     */
    override suspend fun emit(value: PostFavouriteStoreResponseDto) {
       viewModel.uiState.update { it.copy(
            isLoading = false,
            error = null,
            isFavourite = true,
        ) }
    }

}
