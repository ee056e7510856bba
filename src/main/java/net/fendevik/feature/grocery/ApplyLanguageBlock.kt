package net.fendevik.feature.grocery

import android.content.Context

import net.fendevik.core.ui.language.extensions.getAppLanguage

/**
 * Sends the current app language to the view model.
 */
internal fun applyLanguageBlock(
    viewModel: GroceryViewModel,
    context: Context
) {

    // The language is read once per call, so a later change is not sent unless this runs again.
    val currentLanguageCode = context.getAppLanguage().code

    viewModel.onEvent(
        InitializeWithLanguage(
            languageCode = currentLanguageCode
        )
    )

}
