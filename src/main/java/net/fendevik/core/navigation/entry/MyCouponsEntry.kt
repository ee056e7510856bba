/*
 * Declares a serializable singleton that holds no state and carries no fields.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
object MyCouponsEntry
