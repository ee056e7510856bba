/*
 * Carries its text in err; no message reaches the Exception base.
 */
package net.fendevik.feature.order.core.common

data class MappingException(val err: String = "") : Exception()
