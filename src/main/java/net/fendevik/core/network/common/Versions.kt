/*
 * Version path segments used as prefixes when composing endpoint paths.
 */
package net.fendevik.core.network.common

object Versions {

    const val V1 = "v1"
    const val V2 = "v2"
}
