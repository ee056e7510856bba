/*
 * Chooses between two ways of adding an address, based on whether the user is flagged as a Bahrain
 * user.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState

suspend fun showSaveNewAddressOrWebView(
    isBahrainUser: Boolean,
    showWebView: MutableState<Boolean>,
    saveNewAddressBottomSheetState: ModalBottomSheetState
){
    // The web-view branch only sets observed state and never suspends; the other branch awaits the
    // modal sheet's show animation.
    if (isBahrainUser){
        showWebView.value = true
    }else{
        saveNewAddressBottomSheetState.show()
    }
}
