/*
 * Drives the provider membership screen. UI events enter through onEvent, which either edits
 * ProviderState and PhoneNumberState directly or starts one of four repository requests in
 * viewModelScope. Each request has the same shape: onStart sets isLoading and clears error, the
 * catchError handler stores the error, and the collected result is mapped with toUi and stored in
 * a result field. Add and delete results go to follow-up handlers that close sheets and reload the
 * provider list with the stored cartId. That reload then reselects the provider and its default
 * membership. Every change goes through update on the flows, so observers always see whole copies.
 */
package net.fendevik.feature.coupons.presentation.ui.provider.manipulator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState
import net.fendevik.feature.coupons.CouponsFilter
import net.fendevik.feature.coupons.LoyaltyRepositoryImpl
import net.fendevik.feature.coupons.MembershipFlow
import net.fendevik.feature.coupons.ProviderMembershipFlow
import net.fendevik.feature.coupons.ProvidersFlow
import net.fendevik.feature.coupons.R
import net.fendevik.feature.coupons.RestaurantMembershipFlow
import net.fendevik.feature.coupons.presentation.data.UiMembershipsItem
import net.fendevik.feature.coupons.presentation.data.UiProvidersItem
import net.fendevik.feature.coupons.presentation.mapper.toUi

private const val MEMBERSHIP_NUMBER_LENGTH_SHORT = 8
private const val MEMBERSHIP_NUMBER_LENGTH_LONG = 10



/**
 * Each request casts loyaltyRepository to LoyaltyRepositoryImpl to reach ioDispatcher and to pass
 * it into the flow builders. The instance given here must be that class, or the cast throws
 * ClassCastException when a request starts.
 */
class ProviderViewModel(private val loyaltyRepository: CouponsFilter) : ViewModel() {

    /**
     * This is the single source of screen state: only this class writes the private mutable flow,
     * and it is exposed read-only below.
     */
    private val _providerState = MutableStateFlow(ProviderState())
    val providerState: StateFlow<ProviderState> = _providerState

    /**
     * Phone input is kept apart from ProviderState, and shouldShowPhoneValidationWarningMsg reads
     * it to decide the phone warning.
     */
    private val _phoneNumberState = MutableStateFlow(PhoneNumberState())
    val phoneNumberState: StateFlow<PhoneNumberState>
        get() = _phoneNumberState

    /**
     * Routes every screen event. Some internal handlers call onEvent again, as the add and delete
     * follow-ups do to close sheets and clear input.
     */
    fun onEvent(event: ProviderEvents) {
        when (event) {
            is ProviderEvents.ErrorCanceled -> {
                _providerState.update {
                    // Dismisses the current error without touching loading or stored results.
                    it.copy(error = null)
                }
            }

            is ProviderEvents.SelectedNumberChange -> onSelectedNumberChange(event.number)

            is ProviderEvents.SetInitialProviderState -> {
                // Order matters here. The provider and cartId are stored first, since later
                // requests read providerId and getProviders needs cartId. Then the default
                // membership is preselected, and when there is no default the add-number sheet
                // opens at once.
                setInitialState(event.provider, event.cartId)
                setDefaultSelectedNumber(event.provider.memberships)
                if (!event.provider.hasDefault) {
                    toggleAddNumberSheetVisibility(true)
                }
            }

            is ProviderEvents.OnEditClick -> onEditClicked()

            is ProviderEvents.OnDeleteNumber -> onDeleteNumber(membershipId = event.membershipId)

            is ProviderEvents.OnAddNumber -> onAddNumber(event.number)

            is ProviderEvents.OnButtonClick -> onButtonClick(event.onNavigateBack)

            is ProviderEvents.ToggleAddNumberSheetVisibility ->
                toggleAddNumberSheetVisibility(event.isShowing)

            is ProviderEvents.ToggleRemoveNumberSheetVisibility ->
                toggleRemoveNumberSheetVisibility(event.isShowing, event.numberToRemove)

            is ProviderEvents.UpdatePhoneNumberValue -> {
                // Stores the raw text only; validity and the warning change on UpdatePhoneNumber.
                _phoneNumberState.update {
                    it.copy(phoneNumber = event.phoneNumber)
                }
            }

            is ProviderEvents.UpdatePhoneNumber -> {
                // These fields are stored in the flow before the warning check below, so it reads
                // the new validity and phone text straight away.
                _phoneNumberState.update {
                    it.copy(
                        formattedPhoneNumber = event.data.formattedPhoneNumber,
                        countryCode = event.data.countryCode,
                        isValidPhoneNumber = event.data.isValidPhone
                    )
                }
                _providerState.update { state ->
                    state.copy(showPhoneValidationWarningMsg = shouldShowPhoneValidationWarningMsg())
                }
            }

            is ProviderEvents.UpdateMemberShipNumberValue -> {
                _providerState.update {
                    it.copy(memberShipNumber = event.memberShipNumber)
                }

                // This is a second update after storing the number, because
                // shouldShowMemberShipValidationWarningMsg reads _providerState.value and must see
                // the new text.
                _providerState.update {
                    it.copy(showMemberShipValidationWarningMsg = shouldShowMemberShipValidationWarningMsg())
                }
            }

            is ProviderEvents.ClearPhoneNumber -> {
                // Resets every phone field, validity included, to the PhoneNumberState defaults.
                _phoneNumberState.value = PhoneNumberState()
            }

            is ProviderEvents.ClearAddMembershipIdData -> {
                _providerState.update {
                    it.copy(addMembershipIdData = null)
                }
            }

            is ProviderEvents.ClearMemberShipNumber -> {
                // Clearing the number also drops the warning, matching the rule that an empty
                // number never warns.
                _providerState.update {
                    it.copy(showMemberShipValidationWarningMsg = false, memberShipNumber = "")
                }
            }
        }
    }

    /**
     * Compares with data-class equality and writes only when the chosen membership differs.
     */
    private fun onSelectedNumberChange(number: UiMembershipsItem) {
        if (_providerState.value.selectedNumber != number) {
            _providerState.update {
                it.copy(selectedNumber = number)
            }
        }
    }

    private fun setInitialState(provider: UiProvidersItem, cartId: String) {
        _providerState.update {
            it.copy(provider = provider, cartId = cartId)
        }
    }


    /**
     * pageEdite.showEditeLabel picks the action. When true, the current selection is confirmed and
     * the screen may navigate back. When false, onSaveClick runs and switches pageEdite to the
     * confirm label.
     */
    private fun onButtonClick(onNavigateBack: () -> Unit) {
        if (_providerState.value.pageEdite.showEditeLabel)
            onConfirmClick(onNavigateBack)
        else
            onSaveClick()
    }


    private fun onEditClicked() {
        _providerState.update {
            it.copy(pageEdite = it.pageEdite.copy(R.string.lbl_save, false))
        }
    }


    private fun onConfirmClick(
        onNavigateBack: () -> Unit
    ) {
        // A request is sent only for a selected number that is not already default. For example, a
        // selected item with isDefault true, or no selection at all, just navigates back.
        if (_providerState.value.selectedNumber != null &&
            _providerState.value.selectedNumber?.isDefault != true
        ) {
            onSetNumberAsDefault(_providerState.value.selectedNumber!!.id, onNavigateBack)
        } else {
            onNavigateBack()
        }
    }

    /**
     * Also drops any earlier delete result, so the new state does not carry an old
     * removeMembershipIdData.
     */
    private fun onSaveClick() {
        _providerState.update {
            it.copy(
                removeMembershipIdData = null,
                pageEdite = it.pageEdite.copy(R.string.lbl_confirm, true)
            )
        }
    }


    /**
     * Asks the repository to make membershipId the default for the current provider. When no
     * provider is stored, Int.MIN_VALUE is sent as the provider id.
     */
    private fun onSetNumberAsDefault(membershipId: Int, onNavigateBack: () -> Unit) {
        viewModelScope.launch {
            with(loyaltyRepository as LoyaltyRepositoryImpl) {
                flow(
                    RestaurantMembershipFlow(
                        this,
                        _providerState.value.provider?.providerId ?: Int.MIN_VALUE,
                        membershipId
                    )
                ).flowOn(ioDispatcher)
            }
                .onStart {
                    _providerState.update {
                        it.copy(error = null, isLoading = true)
                    }
                }
                .catchError { error ->
                    _providerState.update {
                        // A thrown error clears any earlier default result, so an old one does not
                        // appear next to the error.
                        it.copy(
                            isLoading = false,
                            error = error,
                            setIdAsDefaultData = null
                        )
                    }
                }.map { it.toUi() }.collect { data ->
                    _providerState.update {
                        it.copy(error = null, isLoading = false, setIdAsDefaultData = data)
                    }
                    // Navigation happens only on success. A failed result stays in
                    // setIdAsDefaultData.
                    if (data.success) {
                        onNavigateBack()
                    }

                }
        }
    }


    /**
     * Reloads providers for the stored cartId. With no cartId nothing is launched and null is
     * returned; the shown callers ignore the returned Job.
     */
    private fun getProviders(): Job? {
        return _providerState.value.cartId?.let { cartId ->
            viewModelScope.launch {
                with(loyaltyRepository as LoyaltyRepositoryImpl) {
                    flow(ProvidersFlow(this, cartId)).flowOn(ioDispatcher)
                }
                    .onStart {
                        _providerState.update {
                            it.copy(error = null, isLoading = true)
                        }
                    }
                    .catchError { error ->
                        _providerState.update {
                            it.copy(isLoading = false, error = error)
                        }
                    }
                    .map { it.toUi() }
                    .collect { providers ->
                        _providerState.update {
                            it.copy(providerList = providers, isLoading = false, error = null)
                        }
                        // Runs after providerList is stored, so the reselected provider comes from
                        // the fresh list.
                        setSelectedProvider(providers)
                    }
            }
        }
    }


    /**
     * Finds the stored provider by providerId in the new list before replacing it, so the lookup
     * still sees the old id. If the provider is no longer listed, provider becomes null and
     * selectedNumber keeps its old value.
     */
    private fun setSelectedProvider(providerList: List<UiProvidersItem>) {
        val selectedProvider =
            providerList.find { it.providerId == _providerState.value.provider?.providerId }
        _providerState.update {
            it.copy(provider = selectedProvider)
        }
        selectedProvider?.let { provider ->
            provider.memberships?.let {
                setDefaultSelectedNumber(it)
            }
        }
    }

    private fun setDefaultSelectedNumber(membershipsItem: List<UiMembershipsItem>) {
        // Takes the first membership with isDefault; when none is default, selectedNumber becomes
        // null.
        val selectedAPls = membershipsItem.find {
            it.isDefault
        }
        _providerState.update {
            it.copy(
                selectedNumber = selectedAPls
            )
        }
    }

    /**
     * Registers number for the current provider, sending Int.MIN_VALUE as the provider id when
     * none is stored. Every collected result, success or not, goes to onAddNumberResponseSuccess.
     */
    private fun onAddNumber(number: String) {
        viewModelScope.launch {
            with(loyaltyRepository as LoyaltyRepositoryImpl) {
                flow(
                    MembershipFlow(
                        this,
                        _providerState.value.provider?.providerId ?: Int.MIN_VALUE,
                        number
                    )
                ).flowOn(ioDispatcher).onStart {
                    _providerState.update { it.copy(error = null, isLoading = true) }
                }.catchError { error ->
                    _providerState.update {
                        it.copy(isLoading = false, error = error, addMembershipIdData = null)
                    }
                }.map { it.toUi() }.collect { data ->
                    _providerState.update {
                        // The result is stored before the follow-up handler reads
                        // addMembershipIdData.
                        it.copy(error = null, isLoading = false, addMembershipIdData = data)
                    }
                    onAddNumberResponseSuccess()
                }
            }
        }
    }

    /**
     * Removes a membership by id. onStart also clears the previous delete result, so the follow-up
     * never reads an old one.
     */
    private fun onDeleteNumber(membershipId: Int) {
        viewModelScope.launch {
            with(loyaltyRepository as LoyaltyRepositoryImpl) {
                flow(ProviderMembershipFlow(this, membershipId)).flowOn(ioDispatcher)
            }
                .onStart {
                    _providerState.update {
                        it.copy(error = null, isLoading = true, removeMembershipIdData = null)
                    }
                }
                .catchError { error ->
                    _providerState.update {
                        it.copy(isLoading = false, error = error, removeMembershipIdData = null)
                    }
                }.map { it.toUi() }.collect { data ->
                    _providerState.update {
                        it.copy(error = null, isLoading = false, removeMembershipIdData = data)
                    }
                    // Called for every collected result; onDeleteResponseSuccess checks success
                    // itself.
                    onDeleteResponseSuccess()
                }
        }
    }


    private fun toggleRemoveNumberSheetVisibility(
        isShowing: Boolean,
        numberToRemove: UiMembershipsItem?
    ) {
        // Hiding passes null, which also clears numberToRemove.
        _providerState.update {
            it.copy(showRemoveNumberSheet = isShowing, numberToRemove = numberToRemove)
        }
    }

    private fun toggleAddNumberSheetVisibility(isShowing: Boolean) {
        _providerState.update {
            it.copy(showAddNumberSheet = isShowing)
        }
    }


    /**
     * Always closes the remove sheet and clears numberToRemove, then reloads providers only when
     * the delete result reports success.
     */
    internal fun onDeleteResponseSuccess() {
        onEvent(
            ProviderEvents.ToggleRemoveNumberSheetVisibility(false, null)
        )
        if (_providerState.value.removeMembershipIdData?.success == true)
            getProviders()
    }

    /**
     * On success, closes the add sheet, reloads providers and clears both inputs. Otherwise it
     * forces both validation warnings on, even if the typed values would pass the length and
     * validity checks.
     */
    internal fun onAddNumberResponseSuccess() {
        if (_providerState.value.addMembershipIdData?.success == true) {
            onEvent(
                ProviderEvents.ToggleAddNumberSheetVisibility(false)
            )
            getProviders()
            onEvent(
                ProviderEvents.ClearPhoneNumber
            )
            onEvent(
                ProviderEvents.ClearMemberShipNumber
            )
        } else {
            _providerState.update {
                it.copy(
                    showMemberShipValidationWarningMsg = true,
                    showPhoneValidationWarningMsg = true
                )
            }

        }
    }

    /**
     * Warns for a non-empty number whose length is neither 8 nor 10. For example, "1234567" (7
     * characters) warns, while "12345678" (8 characters) and "" do not.
     */
    private fun shouldShowMemberShipValidationWarningMsg(): Boolean {
        val memberShipNumber = _providerState.value.memberShipNumber
        return memberShipNumber.isNotEmpty() && (memberShipNumber.length != 8 && memberShipNumber.length != 10)
    }

    /**
     * Warns only when the phone text is non-empty and the last UpdatePhoneNumber marked it
     * invalid; empty text never warns.
     */
    private fun shouldShowPhoneValidationWarningMsg(): Boolean {
        return !_phoneNumberState.value.isValidPhoneNumber && _phoneNumberState.value.phoneNumber.isNotEmpty()
    }
}
