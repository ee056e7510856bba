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
        prioritizedReelId = "",
        restaurantId = pageId.toString(),
        branchId = pageSize.toString(),
        spot = ReelSpot.Restaurant,
        page = 1,
        size = 1
    ).onStart { }.catch { }
        .collect { result ->
            _uiState.update { s ->
                // No reel of this restaurant: no story to show (null); otherwise one not yet seen.
                s.copy(storyVisited = if (result.isNotEmpty()) false else null)
            }
        }
}
