/*
 * Fixed values for request headers; the OS value is android.
 */
package net.fendevik.core.network.common

object HeadersValues {
    const val OS = "android"
}
