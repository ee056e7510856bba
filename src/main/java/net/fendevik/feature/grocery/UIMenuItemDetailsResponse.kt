/*
 * Wraps item details content as a single-field UI response value.
 */
package net.fendevik.feature.grocery

data class UIMenuItemDetailsResponse(
    val content: UIItemDetailsContent,
)
