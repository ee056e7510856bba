/*
 * Unwraps a Kotlin Lazy holding a Json instance, forcing initialization.
 */
package net.fendevik.core.location.data.common;

import kotlin.Lazy;

import kotlinx.serialization.json.Json;

public abstract class LazyJsonUtils {
    public static final Json resolveJson(Lazy lazy) {
        return (Json) lazy.getValue();
    }
}
