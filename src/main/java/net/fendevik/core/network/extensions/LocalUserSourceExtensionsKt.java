package net.fendevik.core.network.extensions;

import kotlin.Lazy;

import net.fendevik.core.cache.data.local.source.user.LocalUserSource;

/**
 * Resolves a [LocalUserSource] instance from a [Lazy] property delegate.
 *
 * @param lazyLocalUserSource The [Lazy] property delegate that holds the reference
 * to the local user source.
 * @return The resolved instance of [LocalUserSource].
 */
public abstract class LocalUserSourceExtensionsKt {

    /**
     * Calling getValue runs the lazy initializer on first use, and later calls return that same
     * instance. A null delegate throws NullPointerException.
     */
    public static final LocalUserSource resolveLocalUserSource(Lazy<? extends LocalUserSource> lazyLocalUserSource) {
        return lazyLocalUserSource.getValue();
    }
}
