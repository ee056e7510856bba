/*
 * Declares a serializable singleton with no properties; serializing it yields no field data.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
object HomeLocationsEntry
