/*
 * Declares a serializable singleton with no properties, so one shared instance serves every use.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
object MainEntry
