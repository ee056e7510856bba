/*
 * Holds the progress of saving an address: its id, loading flag and error.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.manipulator

data class SaveAddressState(
    var addressId: String = "",
    val isLoading: Boolean = false,
    val error: String = ""
)
