/*
 * A callable object that, when invoked from a coroutine, sends the view model two events in order:
 * the app language code, then an item request for one category.
 */
package net.fendevik.feature.grocery

import android.content.Context
import net.fendevik.core.ui.language.extensions.appLanguage

internal class LanguageAwareItemEventLambda(
    private val viewModel: GroceryViewModel,
    private val context: Context,
    private val itemId: String,
    private val itemName: String
) {
    suspend operator fun invoke() {
        viewModel.onEvent(InitializeWithLanguage(context.appLanguage.code))
        viewModel.onEvent(GetGroceryItemsForSingleCategory(itemId, itemName))
    }
}
