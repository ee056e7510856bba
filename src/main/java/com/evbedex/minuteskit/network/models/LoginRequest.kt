package com.evbedex.minuteskit.network.models

/** Body of the identity service's login call: the host app's refresh token. */
data class LoginRequest(
    val refreshToken: String
)
