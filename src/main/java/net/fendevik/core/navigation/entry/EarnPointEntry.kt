/*
 * Serializable navigation destination with no arguments; being an object, it has exactly one
 * instance.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
object EarnPointEntry
