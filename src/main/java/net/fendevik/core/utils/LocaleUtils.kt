/*
 * Picks the app's Language from the active locale and falls back to English.
 */
package net.fendevik.core.utils

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import java.util.Locale

fun Context.getCurrentLanguage(): Language {
    val locale: Locale? = LocaleManagerCompat.getSystemLocales(this)[0]
    val appLocale: Locale? = AppCompatDelegate.getApplicationLocales()[0]
    // A per-app locale wins over the system locale, and either may be null when its list is empty.
    val language = appLocale ?: locale
    // This matches on the language code only, so a region such as en-GB still matches English.
    return Language.languages.firstOrNull { it.code == language?.language } ?: Language.English
}
