package net.fendevik.feature.menu

/** The unit of a listed quantity: the nutrition unit the menu data carries (NutritionUnit). */
typealias MeasureUnit = NutritionUnit
