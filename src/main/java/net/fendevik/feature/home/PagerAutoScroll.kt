package net.fendevik.feature.home

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.delay

class PagerAutoScroll(
    private val pageCount: Int,
    private val pagerState: PagerState
) {

    // Advances the pager by one page every 3 seconds while there is more than one page.
    suspend operator fun invoke() {
        // With zero or one page there is nothing to rotate.
        if (pageCount <= 1) return
        // The first page stays for three seconds before the first move.
        delay(3000)
        // Runs until the calling coroutine is cancelled.
        while (true) {
            val next = pagerState.currentPage + 1
            pagerState.animateScrollToPage(next)
            delay(3000)
        }
    }
}
