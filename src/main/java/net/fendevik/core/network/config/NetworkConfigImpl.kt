/*
 * Returns each URL as a fixed literal. Reads both default tokens from the injected key source
 * through computed getters, so the native code runs again on every read and nothing is cached.
 */
package net.fendevik.core.network.config

import net.fendevik.core.network.data.local.source.keys.LocalKeysSourceImpl
import net.fendevik.core.network.data.local.source.keys.NetworkKeys

class NetworkConfigImpl(
    private val localKeysSource: NetworkKeys,
) : NetworkConfig {
    override val baseUrlV1: String
        get() = "https://app.example/"

    override val baseUrlV2: String
        get() = "https://api.app.example/"

    override val baseUrlV3: String
        get() = "https://portal-gateway.app.example/"

    override val baseUrlV4: String
        get() = "https://gateway-v2.svc.app.example/"

    override val bahrainAddAddressUrl: String
        get() = "https://bh-address.app.example"

    /**
     * This cast works only when the injected NetworkKeys is a LocalKeysSourceImpl. With any other
     * implementation, reading this getter or the next one throws ClassCastException.
     */
    override val defaultJwtToken: String
        get() = (localKeysSource as LocalKeysSourceImpl).getJwtToken()

    override val defaultAuthorizationToken: String
        get() = (localKeysSource as LocalKeysSourceImpl).getAuthorizationToken()
}
