/*
 * Turns a stream of UserInfo into LoginCredentials by pairing each emitted user with the phone
 * number and password held by RegisterViewModel at that moment, then forwarding the result
 * downstream.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector

internal class RegisterRequestMapper(
    private val downstream: FlowCollector<LoginCredentials>,
    private val viewModel: RegisterViewModel
) : FlowCollector<UserInfo> {

    override suspend fun emit(value: UserInfo) {
        val mobile = viewModel.phoneNumberState.value.formattedPhoneNumber
        val password = viewModel.formState.value.password
        // The user id goes into the timestamp field.
        val userInfo = LoginCredentials(
            phoneNumber = mobile,
            password = password,
            timestamp = value.userId,
            username = value.username,
        )
        downstream.emit(userInfo)
    }
}
