package net.fendevik.core.ui.language

/** The languages the app is shown in; [code] is the locale tag sent to the backend and the locale list. */
enum class AppLanguage(val code: String) {
    English("en"),
    Arabic("ar");

    companion object {
        /** The language of a locale language code; any code other than Arabic reads as English. */
        fun from(code: String): AppLanguage =
            entries.firstOrNull { it.code.equals(code, ignoreCase = true) } ?: English
    }
}
