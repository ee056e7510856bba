/*
 * Stores one shift as optional end, start and title strings, each defaulting to null.
 */
package net.fendevik.core.ui.domain.model.restaurant

data class DomainShift constructor(
    val endTime: String? = null,
    val startTime: String? = null,
    val title: String? = null
)
