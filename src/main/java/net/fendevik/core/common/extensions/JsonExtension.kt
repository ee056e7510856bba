/*
 * Json wrappers that never throw: encode yields an empty string and decode yields null on failure.
 */
package net.fendevik.core.common.extensions

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

inline fun <reified T : Any> Json.encode(value: T): String =
    runCatching { encodeToString(value) }.getOrDefault("")
inline fun <reified T : Any> Json.decode(string: String) = runCatching { decodeFromString<T>(string) }.getOrNull()
