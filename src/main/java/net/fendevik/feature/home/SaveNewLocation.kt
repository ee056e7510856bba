/*
 * Home UI state variant that carries a single BaseLatLng location value.
 */
package net.fendevik.feature.home

import net.fendevik.core.common.data.BaseLatLng

internal data class SaveNewLocation(val location: BaseLatLng) : HomeUiState()
