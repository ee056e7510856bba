package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

/**
 * Navigation destination for registration; carries no arguments.
 */
@Serializable
object RegisterEntry
