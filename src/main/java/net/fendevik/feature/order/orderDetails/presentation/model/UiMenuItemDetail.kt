/*
 * Holds one serializable order line's menu item data for display, and derives localized lists of
 * choices and menu options from it. The private getters pick the Arabic or default text by the
 * device's default locale. The list properties then split that text, and optionCounter adds up
 * their non-blank entries plus one each for a package name and a size.
 */
package net.fendevik.feature.order.orderDetails.presentation.model

import java.util.Locale
import kotlinx.serialization.Serializable

@Serializable
data class UiMenuItemDetail(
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
    val menuItemVariantTypeDesc: String,
    var missingItemComment: String,
    var missingItemQuantity: Int,
    var missingItemPrice: Double = 0.0,
    var missingItemPriceWithCurrency: String = "",
    val hasDiscount: Boolean,
    val originalPrice: Double,
) {
    private fun getChoice(): String {
        val defaultValue = choices
        val arValue = choicesAr
        return getLocalizedValue(arValue, defaultValue)
    }

    /**
     * Reads Locale.getDefault() on every call, so a locale change at runtime switches the returned
     * text without rebuilding the object.
     */
    private fun getLocalizedValue(arValue: String, defaultValue: String): String {
        return if (Locale.getDefault().language == "ar") {
            arValue
        } else {
            defaultValue
        }
    }

    private fun getMenuOptions(): String {
        val defaultValue = menuOption
        val arValue = menuOptionAr
        return getLocalizedValue(arValue, defaultValue)
    }

    val choicesList: List<String>
        get() {
            val choicesList = getChoice()
            // Text containing any comma is split on comma plus space, otherwise on newlines, and
            // blank text gives an empty list; "Rice, Salad" gives two entries, but "Rice,Salad"
            // stays one entry because there is no space after the comma.
            return when {
                choicesList.isNotBlank() && choicesList.contains(",") -> {
                    choicesList.split(", ")
                }

                choicesList.isNotBlank() -> {
                    choicesList.split("\n")
                }

                else -> listOf()
            }
        }

    val menuOptionsList: List<String>
        get() {
            val menuOptionsList = getMenuOptions()
            return when {
                menuOptionsList.isNotBlank() && menuOptionsList.contains(",") -> {
                    menuOptionsList.split(", ")
                }

                menuOptionsList.isNotBlank() -> {
                    menuOptionsList.split("\n")
                }

                else -> {
                    listOf()
                }
            }
        }

    /**
     * Returns the count as a string; two non-blank options, one choice, a package name and a size
     * give "5".
     */
    fun optionCounter(): String {
        val choice = if (packageName.isNotBlank()) {
            1
        } else {
            0
        }
        val size = if (sizeDesc.isNotBlank()) {
            1
        } else {
            0
        }
        return (menuOptionsList.count {
            it.isNotBlank()
        } + choicesList.count {
            it.isNotBlank()
        } + choice + size).toString()
    }

}
