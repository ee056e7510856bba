package net.fendevik.feature.menu

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import net.fendevik.feature.reels.presentation.data.ReelSpot

internal suspend fun MenuViewModel.collectReels(
    pageId: Int,
    pageSize: Int
) {
    reelsManager.getReels(
        type = null,
        page = pageId.toString(),
        perPage = pageSize.toString(),
        reelSpot = ReelSpot.Restaurant,
        firstElementIndex = 1,
        firstElementZIndex = 1
    ).onStart { }.catch { }
        .collect { result ->
            _uiState.update { s ->
                val r = (result as? Result.Success)?.data
                // A failed result, or a success with null data, replaces any earlier reels with
                // Empty(null).
                s.copy(reelsResult = if (r != null) UiResultStatusII.Success(r) else UiResultStatusII.Empty(null))
            }
        }
}
