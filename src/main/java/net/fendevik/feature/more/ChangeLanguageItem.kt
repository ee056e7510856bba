/*
 * Builds the language-switch menu row; the row only displays state and hands clicks straight to
 * onChangeLanguage, so the actual switch happens in the caller.
 */
package net.fendevik.feature.more

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import net.fendevik.core.ui.language.AppLanguage
import net.fendevik.core.ui.language.extensions.getAppLanguage

/**
 * "Change language" row. Shows the *other* available language as the subtitle.
 */
class ChangeLanguageItem(private val onChangeLanguage:()-> Unit)
{
    @Composable
    fun LazyItemScope.renderItem() {
        val title = stringResource(id = R.string.change_language)
        val Context = LocalContext.current
        // The language is read from the composition's Context on every recomposition, so the
        // subtitle follows the app language rather than any stored field.
        val currentLanguage = Context.getAppLanguage()
        val subTitle = when(currentLanguage){
            AppLanguage.English -> stringResource(id = R.string.arabic)
            AppLanguage.Arabic -> stringResource(id = R.string.english)
        }
        MoreSideMenuItem(
            title = title,
            subtitle = subTitle,
            icon = R.drawable.ic_language,
            onClick = onChangeLanguage
        )
    }
}
