@file:JvmName("LocalUserSourceExtensionsKt")

package net.fendevik.core.network.extensions

import net.fendevik.core.cache.data.local.source.user.LocalUserSource

/**
 * Resolves a [LocalUserSource] instance from a [Lazy] property delegate.
 *
 * @param lazyLocalUserSource The [Lazy] property delegate that holds the reference
 * to the local user source.
 * @return The resolved instance of [LocalUserSource].
 */
fun resolveLocalUserSource(lazyLocalUserSource: Lazy<LocalUserSource>): LocalUserSource =
    lazyLocalUserSource.value
