/*
 * Serializable singleton carrying no data; only its type identifies it.
 */
package net.fendevik.core.navigation.entry.order

import kotlinx.serialization.Serializable

@Serializable
object MyOrdersEntry
