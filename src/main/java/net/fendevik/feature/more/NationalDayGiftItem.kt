/*
 * Draws the national-day gift row of the More side menu through MoreSideMenuItem, with a title, an
 * icon and a two-dp border.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

object NationalDayGiftItem {

    /**
     * Callable only where both this object and a LazyItemScope are receivers.
     */
    @Composable
    fun LazyItemScope.NationalDayGiftContent() {
        MoreSideMenuItem(
            title = stringResource(R.string.national_day_gift),
            icon = R.drawable.ic_national_day_gift,
            borderWidth = 2.dp,
            onClick = ::onNationalDayGiftClick,
        )
    }

    private fun onNationalDayGiftClick() = Unit
}
