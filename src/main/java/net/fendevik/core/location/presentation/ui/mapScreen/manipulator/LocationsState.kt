/*
 * Holds a list of addresses, a loading flag and an error message, all read-only.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.manipulator

import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress

data class LocationsState(
    val locations: List<UiAddress> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String = ""
)
