/*
 * Picks the privacy policy link for the app's language, preferring the locally cached config and
 * falling back to a fixed per-language address.
 */
package net.fendevik.feature.prime

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.ui.language.AppLanguage
import net.fendevik.core.ui.language.extensions.appLanguage

class PrivacyPolicyLoader(
    private val localConfigSource: LocalConfigSource,
    internal val viewModelScope: CoroutineScope,
) {
    /** The terms link the screen opens (GetTermsAndConditions). */
    suspend fun loadPrivacyPolicy(event: GetTermsAndConditions) =
        event.onResult(getPrivacyPolicyUrl(event.context))

    /**
     * Only the first config emission is used, or null if the flow completes empty; a null config
     * or a null or blank entry for the current language yields the built-in fallback.
     */
    suspend fun getPrivacyPolicyUrl(context: Context): String {
        val config = localConfigSource.getConfig().firstOrNull()

        return when (context.appLanguage) {
            AppLanguage.English -> config?.privacyEn.takeIf { !it.isNullOrBlank() }
                ?: "https://company.example/SA/privacy-en.html"

            AppLanguage.Arabic -> config?.privacyAr.takeIf { !it.isNullOrBlank() }
                ?: "https://company.example/SA/privacy-ar.html"
        }
    }
}
