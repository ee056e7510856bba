package net.fendevik.feature.grocery

/**
 * Whether a modifier group belongs to the item itself or to one of its variants.
 */
enum class ItemType {
    General,
    Variant,
}
