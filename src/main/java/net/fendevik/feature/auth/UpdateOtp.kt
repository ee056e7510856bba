/*
 * AuthDestination subclass whose only field is an OTP string.
 */
package net.fendevik.feature.auth

data class UpdateOtp(val otp: String) : AuthDestination()
