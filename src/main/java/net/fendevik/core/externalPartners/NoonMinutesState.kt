/*
 * Holds the screen's UI flags and one pending navigation callback. The defaults mean not loading,
 * no sheet and nothing pending.
 */
package net.fendevik.core.externalPartners

import net.fendevik.core.externalPartners.presentation.ui.noon.manipulator.NoonMinutesNavigationCallbacks

data class NoonMinutesState(
    val isLoading: Boolean = false,
    val showSharingDataDialog: Boolean = false,
    val navigationCallbacks: NoonMinutesNavigationCallbacks? = null
)
