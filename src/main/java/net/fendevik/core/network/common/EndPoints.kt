/*
 * Request paths for the API; the JWT token path is composed from the v2 version and the auth
 * prefix, giving v2/auth/jwt/token.
 */
package net.fendevik.core.network.common

object EndPoints {

    private const val AUTH = "auth/"

    const val JWT_TOKEN = "${Versions.V2}/${AUTH}jwt/token"
}
