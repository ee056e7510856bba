/*
 * Sets the grocery details state to favourite when the post-favourite response is emitted, and in
 * the same update stops loading and clears any error.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.feature.grocery.data.remote.dto.postFavourite.PostFavouriteStoreResponseDto

class FavouriteStoreCollector(private val viewModel: GroceryDetailsViewModel) :
    FlowCollector<PostFavouriteStoreResponseDto> {
    override suspend fun emit(value: PostFavouriteStoreResponseDto) {
        viewModel.uiState.update { currentState ->
            currentState.copy(isLoading = false, error = null, isFavourite = true)
        }
    }

}
