package net.fendevik.feature.menu

/**
 * The colour of a menu item tag, by the backend's colour code, with its place when tags are sorted.
 * Only the fallback is known here: a code no entry has gives White (see ProductTypeParser).
 */
enum class ProductType(@JvmField val code: Int, @JvmField val order: Int) {
    GREY(1, 1),
    ORANGE(2, 2),
    GREEN(3, 3),
    White(Int.MIN_VALUE, 0),
}
