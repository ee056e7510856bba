/*
 * Renders the join-us row of the More side menu from a config item. The title is chosen by app
 * language, with a bundled string as fallback, and a click sends a JoinUsAs navigation event
 * carrying the item's URL to the caller's onNavigate.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.core.cache.data.local.data.config.ConfigItem
import net.fendevik.core.ui.language.AppLanguage
import net.fendevik.feature.more.presentation.data.MoreNavigation

class JoinUsItem(
    private val language: AppLanguage,
    private val item: ConfigItem,
    private val onNavigate: (MoreNavigation) -> Unit,
) {

    @Composable
    fun LazyItemScope.JoinUsContent() {

        // A blank or missing title falls back to the bundled label; for example, Arabic with
        // titleAr null or only spaces shows lbl_add_your_restaurant.
        val joinUsTitle = when (language) {
            AppLanguage.English -> item.titleEn.takeIf { it.isNotBlank() }
                ?: stringResource(R.string.lbl_add_your_restaurant)
            AppLanguage.Arabic -> item.titleAr?.takeIf { it.isNotBlank() }
                ?: stringResource(R.string.lbl_add_your_restaurant)
        }

        MoreSideMenuItem(
            title = joinUsTitle,
            icon = R.drawable.ic_join_us,
            onClick = { navigateToJoinUs(onNavigate, item) },
        )
    }

    private fun navigateToJoinUs(
        navigate: (MoreNavigation) -> Unit,
        item: ConfigItem,
    ) {
        navigate(
            MoreNavigation.JoinUsAs(
                url = item.url
            )
        )
    }

}
