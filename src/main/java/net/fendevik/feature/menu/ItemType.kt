package net.fendevik.feature.menu

/** Whether a modifier group belongs to the item itself or to one of its variants (sizes). */
enum class ItemType {
    General,
    Variant,
}
