package net.fendevik.feature.menu

/**
 * Wraps the item details content in a single field.
 */
internal data class UIMenuItemDetailsResponse(
    val content: UIItemDetailsContent,
)
