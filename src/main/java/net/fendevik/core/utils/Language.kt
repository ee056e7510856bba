package net.fendevik.core.utils

/**
 * The languages the SDK formats text for, with their ISO 639-1 codes.
 */
enum class Language(val code: String) {
    English("en"),
    Arabic("ar");

    companion object {
        val languages: List<Language> = entries
    }
}
