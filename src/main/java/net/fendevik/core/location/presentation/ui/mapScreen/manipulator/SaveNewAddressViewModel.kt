/*
 * Saves a new address through LocationRepositoryManager and exposes the progress as Compose state.
 * saveAddress collects the repository flow in viewModelScope and replaces the whole
 * SaveAddressState at each stage: when the flow starts, in the catchError handler, and on each
 * emitted result. resetState puts the defaults back.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.manipulator

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.location.domain.manager.LocationRepositoryManager

class SaveNewAddressViewModel(
    private val locationRepositoryManager: LocationRepositoryManager
) : ViewModel() {

    private val _saveState = mutableStateOf(SaveAddressState())
    val saveState: State<SaveAddressState> = _saveState

    /**
     * Clears any id, error or loading flag left by an earlier save.
     */
    fun resetState(){
        _saveState.value = SaveAddressState()
    }

    fun saveAddress(latLng: BaseLatLng, addressText: String, details: String, onSuccess: (id: String) -> Unit) {

        viewModelScope.launch {
            locationRepositoryManager.addAddress(
                details,
                addressText,
                latLng.latitude.toString(),
                latLng.longitude.toString()
            ).onStart {
                // Each stage assigns a fresh state, so loading, error and id are never set
                // together.
                _saveState.value = SaveAddressState(isLoading = true)
            }.catchError {
                _saveState.value = SaveAddressState(error = it.message.orEmpty())
            }.collect {
                // The first element of the result holds the new address id
                _saveState.value = SaveAddressState(addressId = it[0])
                // This runs on every emission, after the state update, with the same id that was
                // stored.
                onSuccess(it[0])
            }
        }
    }
}
