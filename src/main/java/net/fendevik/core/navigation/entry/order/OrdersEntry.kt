/*
 * Serializable singleton with no fields; it carries nothing but its type.
 */
package net.fendevik.core.navigation.entry.order

import kotlinx.serialization.Serializable

@Serializable
object OrdersEntry
