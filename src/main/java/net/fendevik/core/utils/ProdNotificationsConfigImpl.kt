/*
 * Production NotificationsConfig that loads the native core-utils library before first use.
 */
package net.fendevik.core.utils

internal class ProdNotificationsConfigImpl : NotificationsConfig {
    companion object {
        /**
         * A companion init block runs once when the class is initialised, so the library loads
         * only once.
         */
        init {
            System.loadLibrary("core-utils")
        }
    }
}
