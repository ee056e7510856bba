/*
 * Declares the base URLs for four API versions, an address URL and two default tokens.
 */
package net.fendevik.core.network.config

interface NetworkConfig {
    val baseUrlV1: String
    val baseUrlV2: String
    val baseUrlV3: String
    val baseUrlV4: String
    val bahrainAddAddressUrl: String
    val defaultJwtToken: String
    val defaultAuthorizationToken: String
}
