/*
 * Keeps the profile and phone-number UI state for one screen. At creation it collects the
 * repository's local profile through UserInfoCollector, which is given this view model, and sends
 * errors to ErrorHandlingLambda. updatePhoneNumber parses raw input and writes the parts into
 * phoneNumberState.
 */
package net.fendevik.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumberState
import net.fendevik.core.userinfo.domain.repository.UserRepository

internal class PhoneNumberViewModel(
    private val userRepository: UserRepository
) : ViewModel() {

    val profileState = MutableStateFlow(ProfileUiResult())
    val phoneNumberState = MutableStateFlow(PhoneNumberState())

    init {
        viewModelScope.launch {
            userRepository.localProfile
                .catchError { ErrorHandlingLambda()(this, it) }
                .collect(UserInfoCollector(this@PhoneNumberViewModel))
        }
    }

    fun updatePhoneNumber(phoneNumber: String) {
        runCatching {
            val phoneNumberUtil = PhoneNumberUtil.getInstance()
            // With region "ZZ" only input in international form with a leading "+" parses. Other
            // input throws, which runCatching catches, and the state stays unchanged.
            val parsedPhoneNumber = phoneNumberUtil.parse(phoneNumber, "ZZ")
            val nationalNumber = parsedPhoneNumber.nationalNumber.toString()
            // This can return null. The !! below then throws, and the failure is logged without
            // updating the state.
            val regionCode = phoneNumberUtil.getRegionCodeForNumber(parsedPhoneNumber)
            phoneNumberState.update {
                it.copy(nationalNumber, phoneNumber, regionCode!!, true)
            }
        }.onFailure { it.printStackTrace() }
    }
}
