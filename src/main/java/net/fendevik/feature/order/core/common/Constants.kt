/*
 * Holds one list of two currency code strings, in fixed order.
 */
package net.fendevik.feature.order.core.common

val currencyCodes = listOf("SAR", "BHD")
