/*
 * Wraps a single UIItemDetailsContent as the menu item details response.
 */
package net.fendevik.feature.menu

data class UIMenuItemDetailsResponse(
    val content: UIItemDetailsContent,
)
