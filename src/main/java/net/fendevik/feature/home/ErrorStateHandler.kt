/*
 * Stores an error in the home state and drops both the item collection and its details in one
 * update.
 */
package net.fendevik.feature.home

import net.fendevik.core.common.data.FendevikError

class ErrorStateHandler(private val owner: HomeViewModel2) {
    suspend fun handle(error: FendevikError?) {
        owner.updateState(
            owner.currentState().copy(error = error, itemCollection = null, itemCollectionDetails = null)
        )
    }
}
