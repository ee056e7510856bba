/*
 * Names the two authentication modes: access token or JWT.
 */
package net.fendevik.core.network.models

enum class AuthType {
    ACCESS_TOKEN,
    JWT
}
