/*
 * Immutable UI state for the item collection: collection, loading flag, error and two feature
 * switches.
 */
package net.fendevik.feature.home

import net.fendevik.core.common.data.FendevikError

data class ItemCollectionState(
    val itemCollection: UiItemCollection?,
    val isLoading: Boolean,
    val error: FendevikError?,
    val isItemDiscountEnabled: Boolean,
    val isOffersPageNationalDayEnabled: Boolean
)
