/*
 * Bundles code, data, error and the ok flag; every field has a default, so UiSplResponse() builds
 * with no arguments.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.data

data class UiSplResponse(
    val code: Int = 0,
    val data: UiSplData = UiSplData(),
    val error: UiSplError = UiSplError(),
    val ok: Boolean = false,
)
