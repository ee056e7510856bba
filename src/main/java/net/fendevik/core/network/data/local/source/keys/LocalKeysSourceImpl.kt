/*
 * Loads the core-network native library once, when the class is initialized. Each call then
 * decodes the byte array returned by the native code as UTF-8.
 */
package net.fendevik.core.network.data.local.source.keys

class LocalKeysSourceImpl : NetworkKeys {
    companion object {
        init {
            System.loadLibrary("core-network")
        }
    }

    private external fun getJwtTokenNative(): ByteArray
    private external fun getAuthorizationTokenNative(): ByteArray

    fun getJwtToken(): String {
        return getJwtTokenNative().toString(Charsets.UTF_8)
    }

    fun getAuthorizationToken(): String {
        return getAuthorizationTokenNative().toString(Charsets.UTF_8)
    }
}
