/*
 * Serializable error reply whose two text fields default to empty strings.
 */
package net.fendevik.core.location.data.remote.dto.spl

import kotlinx.serialization.Serializable

@Serializable
data class SplErrorDto(
    val isAuthenticated: String = "",
    val msg: String = ""
)
