/*
 * Collects a menu's pages for a branch into the view model. Before collection starts, it resets
 * the error and loading state.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

suspend fun MenuViewModel.loadMenuItems(menuId: Int, branchId: Int) {
    menuRepository.getAllPagesOfOneMenuAsFlow(menuId, branchId)
        .onStart {
            clearError()
            updateIsError(false)
            updateIsLoading(true)
        }
        .catchError { updateError(it) }
        .collect { menuAllSections ->
            updateIsLoading(false)
            // Loading is switched off before each emitted list is stored.
            updateMenuList(menuAllSections)
        }
}
