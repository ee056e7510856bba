/*
 * Declares a serializable singleton that has no properties, so its serialized form carries no
 * fields.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
object FendevikEntry
