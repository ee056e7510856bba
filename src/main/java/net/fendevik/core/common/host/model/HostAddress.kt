/*
 * Holds a coordinate pair with an optional title and optional details text.
 */
package net.fendevik.core.common.host.model

data class HostAddress(
    val latitude : Double,
    val longitude : Double,
    val addressTitle : String?,
    val addressDetails : String?
)
