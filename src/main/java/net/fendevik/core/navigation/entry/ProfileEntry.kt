/*
 * Serializable singleton object that declares no properties and no companion constants.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
object ProfileEntry
