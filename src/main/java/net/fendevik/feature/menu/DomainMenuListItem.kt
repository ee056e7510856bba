/*
 * Holds one mapped menu entry: texts, both prices, a discount flag, an image, tags, calorie data,
 * preparation minutes and optional allergen, nutrition and tag-type lists.
 */
package net.fendevik.feature.menu

class DomainMenuListItem(
    val itemId: String,
    val itemName: String,
    val description: String,
    val originalPrice: Double,
    val price: Double,
    val haveValidDiscount: Boolean,
    val image: String,
    val tags: ArrayList<MenuTag>,
    val metadataHolder: DomainMetadataHolder,
    val allergens: ArrayList<Allergen>?,
    val nutritionFacts: ArrayList<NutritionFactsUi>?,
    val tagTypes: ArrayList<MenuTag2>?,
    val preparationTimeInMinutes: Long
)
