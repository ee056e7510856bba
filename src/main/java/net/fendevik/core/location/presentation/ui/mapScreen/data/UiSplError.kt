/*
 * Pairs an isAuthenticated value, kept as a String, with msg; both have defaults, so UiSplError()
 * needs no arguments.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.data

data class UiSplError(
    val isAuthenticated: String = "",
    val msg: String = "",
)
