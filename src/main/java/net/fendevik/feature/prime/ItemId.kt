/*
 * Wraps a single string id in its own type.
 */
package net.fendevik.feature.prime

class ItemId(
    val id: String
)
