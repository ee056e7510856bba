/*
 * Pairs an integer id and a name with a boolean value.
 */
package net.fendevik.feature.home

internal data class LogFilterTag(
    val id: Int,
    val name: String,
    val value: Boolean
)
