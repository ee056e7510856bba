package net.fendevik.feature.menu

/** The icon of a menu item tag, by the backend's icon code; a code no entry has gives no icon. */
enum class TagIcon(val value: Int) {
    VEGETARIAN(1),
    SALTY(2),
    COFFEEE(3),
    BALANCED(4),
}
