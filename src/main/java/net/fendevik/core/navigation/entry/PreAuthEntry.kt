/*
 * Serializable singleton object with no fields, so it carries no arguments.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
object PreAuthEntry
