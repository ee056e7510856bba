/*
 * Menu item contract whose prices arrive already formatted as display strings.
 */
package net.fendevik.core.ui.presentation.data

interface UiPartnerItem {
    val id: String
    val name: String
    val logo: String
    val formattedPrice: String
    val formattedOriginalPrice: String
    val isHaveValidDiscount: Boolean
}
