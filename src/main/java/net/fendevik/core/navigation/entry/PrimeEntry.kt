/*
 * Serializable singleton with no fields; its serialized form holds no values.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
object PrimeEntry
