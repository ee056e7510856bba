/*
 * Defines a serializable route entry holding a provider, its display name and a cart id, with
 * argument key constants.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

/**
 * Type-safe provider point route entry.
 */
@Serializable
data class ProviderPointEntry(
    val provider: String,
    val providerName: String,
    val cartId: String,
) {
    /**
     * Each key string equals its matching property's name, which is also the default kotlinx
     * serialized name.
     */
    companion object {
        const val PROVIDER_ARGUMENT_KEY = "provider"
        const val PROVIDER_NAME_ARGUMENT_KEY = "providerName"
        const val CART_ID_ARGUMENT_KEY = "cartId"
    }
}
