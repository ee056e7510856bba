/*
 * Shows a privacy entry in a lazy list and turns its tap into navigation. Content draws a
 * MoreSideMenuItem without an arrow, and the click runs openPrivacyPage, which sends a WebView
 * destination for a fixed privacy-policy address to onNavigate.
 */
package net.fendevik.feature.more

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.feature.more.presentation.data.MoreNavigation

class PrivacyItem(
    private val onNavigate: (MoreNavigation) -> Unit,
    private val context: Context
) {
    @Composable
    fun LazyItemScope.Content() {
        MoreSideMenuItem(
            title = stringResource(R.string.privacy_fendevik),
            icon = R.drawable.ic_privacy,
            showArrow = false,
            onClick = {
                openPrivacyPage(onNavigate, context)
            }
        )
    }
    companion object {
        /**
         * The method lives in the companion so it can be called without an instance, and it takes
         * a Context because it resolves the title outside composition.
         */
        fun openPrivacyPage(onNavigate: (MoreNavigation) -> Unit, context: Context) {
            val privacyTitle = context.getString(R.string.privacy_fendevik)
            onNavigate(
                MoreNavigation.WebView(
                    title = privacyTitle,
                    url = "https://www.company.example/privacy-policy.html"
                )
            )
        }
    }
}
