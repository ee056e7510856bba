/*
 * Immutable state of an address deletion; deleteResult is null until an outcome is given.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.manipulator

data class DeleteAddressState(
    val deleteResult: Boolean? = null,
    val isLoading: Boolean = false,
    val error: String = ""
)
