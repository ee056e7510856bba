/*
 * Holds a UiSplResponse that defaults to a new instance rather than null, plus an error, a loading
 * flag and an optional location.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.manipulator

import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiSplResponse

data class SplState(
    var splResponse: UiSplResponse = UiSplResponse(),
    var error: String? = null,
    var isLoading: Boolean = false,
    var splLocation: BaseLatLng? = null
)
