/*
 * Serializable navigation destination that must be given a tab type integer and a groceries flag;
 * the companion keys repeat the property names.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class SearchEntry(
    val selectedTabType: Int,
    val isGroceriesAvailable: Boolean
){
    companion object {
        const val SELECTED_TAB_TYPE_ARGUMENT_KEY = "selectedTabType"
        const val IS_GROCERIES_AVAILABLE_ARGUMENT_KEY = "isGroceriesAvailable"
    }
}
