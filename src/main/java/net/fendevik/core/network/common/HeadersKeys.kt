/*
 * Header names for requests; the tenant key is sent as providerId.
 */
package net.fendevik.core.network.common

object HeadersKeys {
    const val APP_VERSION = "appVersion"
    const val OS = "os"
    const val TENANT = "providerId"
    const val USER_ID = "userId"
}
