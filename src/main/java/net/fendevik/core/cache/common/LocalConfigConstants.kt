/*
 * Holds the default version code and name, visible only inside this module.
 */
package net.fendevik.core.cache.common

internal const val DEFAULT_VERSION_CODE = 30710

internal const val DEFAULT_VERSION_NAME = "426.3"
