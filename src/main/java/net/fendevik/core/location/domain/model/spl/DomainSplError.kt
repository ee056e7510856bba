/*
 * Holds an authentication flag and a message, both empty strings by default.
 */
package net.fendevik.core.location.domain.model.spl

data class DomainSplError(
    val isAuthenticated: String = "",
    val msg: String = ""
)
