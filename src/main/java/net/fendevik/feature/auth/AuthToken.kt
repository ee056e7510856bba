/*
 * Groups an access token with its scope and token type, supplied at construction.
 */
package net.fendevik.feature.auth

class AuthToken(
    accessToken: String,
    scope: String,
    tokenType: String,
)
