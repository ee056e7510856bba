/*
 * Records an error in the partner-menu state, clearing partner menu categories and their loading
 * flag in one state update.
 */
package net.fendevik.feature.home

import net.fendevik.core.common.data.FendevikError

internal class ErrorEventHandler(private val owner: PartnerMenuStateHolder) {
    suspend fun handle(error: FendevikError?) {
        owner.updateState(
            owner.currentState().copy(error = error, partnerWithMenuCategories = null, isPartnerWithMenuCategoriesLoading = false)
        )
    }
}
