/*
 * A sealed set of events, so a `when` over them can be exhaustive without an else branch.
 * Payload-free events are data objects, and the rest are data classes whose equality follows their
 * fields. The events cover seeding state from a provider and cart ID, editing and clearing phone
 * and membership numbers, and selecting, adding and deleting memberships. They also toggle two
 * sheets and dismiss an error.
 */
package net.fendevik.feature.coupons.presentation.ui.provider.manipulator

import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumber
import net.fendevik.feature.coupons.presentation.data.UiMembershipsItem
import net.fendevik.feature.coupons.presentation.data.UiProvidersItem

sealed interface ProviderEvents {
    data object OnEditClick : ProviderEvents

    /**
     * The lambda is a data class field, so two instances are equal only when they hold the same
     * function reference.
     */
    data class OnButtonClick(
        val onNavigateBack: () -> Unit
    ) : ProviderEvents

    data class SetInitialProviderState(
        val provider: UiProvidersItem,
        val cartId: String
    ) : ProviderEvents

    data object ClearPhoneNumber : ProviderEvents

    data class UpdatePhoneNumber(
        val data: PhoneNumber
    ) : ProviderEvents

    data class UpdatePhoneNumberValue(
        val phoneNumber: String
    ) : ProviderEvents

    data class UpdateMemberShipNumberValue(
        val memberShipNumber: String
    ) : ProviderEvents

    data class SelectedNumberChange(
        val number: UiMembershipsItem
    ) : ProviderEvents

    data class ToggleAddNumberSheetVisibility(val isShowing: Boolean) : ProviderEvents

    /**
     * `numberToRemove` is nullable, so this event can be built without a target membership.
     */
    data class ToggleRemoveNumberSheetVisibility(
        val isShowing: Boolean,
        val numberToRemove: UiMembershipsItem?
    ) : ProviderEvents

    data class OnAddNumber(val number: String) : ProviderEvents

    /**
     * Identifies the membership by its Int ID, while the selection and removal-sheet events carry
     * the whole `UiMembershipsItem`.
     */
    data class OnDeleteNumber(val membershipId: Int) : ProviderEvents

    data object ClearMemberShipNumber : ProviderEvents

    data object ClearAddMembershipIdData : ProviderEvents

    data object ErrorCanceled : ProviderEvents
}
