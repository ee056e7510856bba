/*
 * Looks up the noon terms and conditions link for the app's current language and publishes it in
 * the view model's state as a NavigateToTermsAndConditions request.
 */
package net.fendevik.core.externalPartners.presentation.ui.noon.manipulator

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import net.fendevik.core.ui.language.AppLanguage
import net.fendevik.core.ui.language.extensions.getAppLanguage

internal suspend fun NoonMinutesTermsFetcher(viewModel: NoonMinutesViewModel) {
    val language = viewModel.application.getAppLanguage()
    // A missing config or terms link still opens the terms screen, with an empty url
    val url = when (language) {
        AppLanguage.Arabic ->
            viewModel.localConfigSource.getConfig().firstOrNull()?.noonTermsConditionsAr
        AppLanguage.English ->
            viewModel.localConfigSource.getConfig().firstOrNull()?.noonTermsConditionsEn
    } ?: ""
    viewModel.state.update {
        it.copy(
            navigationCallbacks = NoonMinutesNavigationCallbacks.NavigateToTermsAndConditions(url),
        )
    }
}
