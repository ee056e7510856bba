package net.fendevik.feature.menu

/** One nutrition fact of a menu item: its name, amount and unit. */
class NutritionFactsUi(
    val id: String,
    val name: String,
    val value: Int,
    val unit: NutritionUnit,
)

/**
 * The unit of a nutrition fact, by the backend's unit code (the codes follow the order the item
 * details list the units in); a code no entry has maps to [NoUnit] (see
 * MenuMapper.toNutritionFactsUi).
 */
enum class NutritionUnit(val value: Int) {
    KILO_CALORIE(1),
    MILLI_GRAM(2),
    GRAM(3),
    NoUnit(Int.MIN_VALUE),
}
