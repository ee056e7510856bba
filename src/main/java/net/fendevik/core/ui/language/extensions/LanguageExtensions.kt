/*
 * Resolves the app's language from the app-specific locale stored by AppCompat, falling back to
 * the system locale and then to English, and builds text selection and language toggling on it.
 * Every helper reads appLanguage afresh, so once switchLanguage stores a locale, later reads
 * return the new language.
 */
package net.fendevik.core.ui.language.extensions

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.LocaleListCompat
import net.fendevik.core.ui.language.AppLanguage

val Context.appLanguage: AppLanguage
    get() {
        // Indexing an empty locale list yields null rather than throwing, which the elvis chains
        // below absorb.
        val systemLocale = LocaleManagerCompat.getSystemLocales(this)[0]
        val storedLocale = AppCompatDelegate.getApplicationLocales()[0]

        // The app-specific locale wins over the system locale
        val locale = storedLocale ?: systemLocale

        // Only the language subtag is looked up, so a regional locale maps by its language alone;
        // English results when no locale exists or the lookup yields null.
        return locale?.language?.let { AppLanguage.from(it) } ?: AppLanguage.English
    }

/** The same as [appLanguage], in the call form the callers use. */
@JvmName("currentAppLanguage")
fun Context.getAppLanguage(): AppLanguage = appLanguage

val Context.isArabicLocal: Boolean
    get() = appLanguage == AppLanguage.Arabic

fun Context.localizeText(textEn: String, textAr: String): String {
    return appLanguage.localizeText(textEn, textAr)
}

/** [Context.localizeText] of texts that may be missing: null when the app language's text is. */
@JvmName("localizeNullableText")
fun localizeText(context: Context, enText: String?, arText: String?): String? =
    when (context.appLanguage) {
        // A null text is returned as is, with no fallback to the other language's text.
        AppLanguage.English -> enText
        AppLanguage.Arabic -> arText
    }

fun Context.switchLanguage() {
    val newLanguage = when (appLanguage) {
        AppLanguage.English -> AppLanguage.Arabic
        AppLanguage.Arabic -> AppLanguage.English
    }
    // Storing this as the app-specific locale makes appLanguage read it ahead of the system
    // locale, so from English this stores Arabic's code and the next call toggles back.
    val appLocale = LocaleListCompat.forLanguageTags(newLanguage.code)
    AppCompatDelegate.setApplicationLocales(appLocale)
}

/**
 * Needs no Context, so callers already holding a language can pick text without resolving it
 * again.
 */
fun AppLanguage.localizeText(textEn: String, textAr: String): String {
    return when (this) {
        AppLanguage.English -> textEn
        AppLanguage.Arabic -> textAr
    }
}
