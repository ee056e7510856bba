/*
 * Serializable navigation destination with no arguments, declared as a single object.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
object SplashEntry
