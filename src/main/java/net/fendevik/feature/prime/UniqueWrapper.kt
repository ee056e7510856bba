/*
 * Pairs any payload with a random UUID string made once per instance.
 */
package net.fendevik.feature.prime

import java.util.UUID

internal class UniqueWrapper(val payload: Any?) {
    val id = UUID.randomUUID().toString()
}
