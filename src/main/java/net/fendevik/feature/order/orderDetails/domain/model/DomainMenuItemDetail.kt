/*
 * Holds one ordered menu item's details, plus editable missing-item fields, and is serializable
 * with kotlinx.serialization. Choice and option text is picked by device language, split into
 * lists, and those lists feed optionCounter along with package and size. hashCode mixes every
 * constructor property, so changing a missing-item field changes the hash.
 */
package net.fendevik.feature.order.orderDetails.domain.model

import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class DomainMenuItemDetail(
    val menuItemId: String,
    val orderLineItemId: Long?,
    val orderLineItemMivId: Long?,
    val choicesAr: String,
    val choices: String,
    val menuOption: String,
    val menuOptionAr: String,
    val packageName: String,
    val sizeDesc: String,
    val menuItemName: String,
    val image: String,
    val quantity: Int,
    val amount: Double,
    val originalPrice: Double,
    val hasDiscount: Boolean,
    val menuItemVariantTypeDesc: String,
    var missingItemComment: String,
    var missingItemQuantity: Int,
    var missingItemPrice: Double = 0.0,
    var missingItemPriceWithCurrency: String = "",
) {
    /**
     * Read again on each access, so a language change shows up on the next call.
     */
    private val choice: String
        get() = getLocalizedValue(choicesAr, choices)

    private val menuOptions: String
        get() = getLocalizedValue(menuOptionAr, menuOption)

    // Picks the Arabic value when the device language is Arabic.
    private fun getLocalizedValue(arValue: String, defaultValue: String): String {
        return if (Locale.getDefault().language == "ar") arValue else defaultValue
    }

    val choicesList: List<String>
        get() {
            return when {
                // Comma text is split on comma plus space, so "Rice, Salad" gives two items, while
                // "Rice,Salad" stays one item.
                choice.isNotBlank() && choice.contains(",") -> choice.split(", ")
                // Text with no comma is split on line breaks; blank text gives an empty list.
                choice.isNotBlank() -> choice.split("\n")
                else -> emptyList()
            }
        }

    val menuOptionsList: List<String>
        get() {
            return when {
                // Same splitting rules as choicesList, applied to the localized menu option text.
                menuOptions.isNotBlank() && menuOptions.contains(",") -> menuOptions.split(", ")
                menuOptions.isNotBlank() -> menuOptions.split("\n")
                else -> emptyList()
            }
        }

    /**
     * Starts from menuItemId and folds in each field times 31 in declaration order; null ids add
     * 0.
     */
    override fun hashCode(): Int {
        var result = menuItemId.hashCode()
        result = 31 * result + (orderLineItemId?.hashCode() ?: 0)
        result = 31 * result + (orderLineItemMivId?.hashCode() ?: 0)
        result = 31 * result + choicesAr.hashCode()
        result = 31 * result + choices.hashCode()
        result = 31 * result + menuOption.hashCode()
        result = 31 * result + menuOptionAr.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + sizeDesc.hashCode()
        result = 31 * result + menuItemName.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + quantity.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + originalPrice.hashCode()
        result = 31 * result + hasDiscount.hashCode()
        result = 31 * result + menuItemVariantTypeDesc.hashCode()
        result = 31 * result + missingItemComment.hashCode()
        result = 31 * result + missingItemQuantity.hashCode()
        result = 31 * result + missingItemPrice.hashCode()
        result = 31 * result + missingItemPriceWithCurrency.hashCode()
        return result
    }

    /**
     * Counts non-blank option and choice entries, plus one each for a non-blank package and size.
     * With package "Box", blank size, options "Spicy, Hot" and blank choices, the result is
     * 1+0+2+0, returned as "3".
     */
    fun optionCounter(): String {
        val packageCounter = if (packageName.isNotBlank()) 1 else 0
        val sizeCounter = if (sizeDesc.isNotBlank()) 1 else 0
        val menuOptionCounter =
            menuOptionsList.count { it.isNotBlank() }
        val choicesCounter = choicesList.count { it.isNotBlank() }
        val totalItems = menuOptionCounter + choicesCounter + packageCounter + sizeCounter
        return "$totalItems"
    }
}
