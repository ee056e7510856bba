/*
 * Serializable navigation destination with no arguments; as an object it has a single instance.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
object PaymentEntry
