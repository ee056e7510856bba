/*
 * Holds one immutable snapshot of the provider membership screen: loading and error, the chosen
 * provider and membership, the results of the add, remove and set-default requests, edit mode, the
 * typed membership number, and which sheets and warnings are visible.
 */
package net.fendevik.feature.coupons.presentation.ui.provider.manipulator

import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.coupons.presentation.data.UiMembershipsItem
import net.fendevik.feature.coupons.presentation.data.UiProvidersItem
import net.fendevik.feature.coupons.presentation.data.provider.UiMembership

/**
 * Every field has a default, so ProviderState() is the blank starting state, and each change is a
 * copy into a new instance.
 */
data class ProviderState(
    val error: FendevikError? = null,
    val isLoading: Boolean = false,
    val selectedNumber: UiMembershipsItem? = null,
    val provider: UiProvidersItem? = null,
    val providerList: List<UiProvidersItem>? = null,
    val cartId: String? = null,
    val removeMembershipIdData: UiMembership? = null,
    val addMembershipIdData: UiMembership? = null,
    val setIdAsDefaultData: UiMembership? = null,
    val numberToRemove: UiMembershipsItem? = null,
    val pageEdite: EditState = EditState(),
    val showMemberShipValidationWarningMsg: Boolean = false,
    val memberShipNumber: String = "",
    val showAddNumberSheet: Boolean = false,
    val showRemoveNumberSheet: Boolean = false,
    val showPhoneValidationWarningMsg: Boolean = false,

    )
