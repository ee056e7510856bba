/*
 * Pairs a numeric id with a name; equality compares references, not fields.
 */
package net.fendevik.core.ui.domain.model.menuitem

class DomainTagOption(
    val id: Int,
    val name: String
)
