/*
 * Parses a JSON array string into a list of CartSnapshot values using the default Json instance
 * and its strict settings.
 */
package net.fendevik.core.cache

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

object JsonListDecoder {

    fun decodeList(value: String): List<CartSnapshot> {
        return Json.decodeFromString(ListSerializer(CartSnapshot.serializer()), value)
    }
}
