package net.fendevik.feature.auth

/**
 * The tokens of a finished sign-in, emitted once the JWT has been saved.
 */
class LoginResult(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
)
