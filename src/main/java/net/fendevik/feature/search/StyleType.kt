package net.fendevik.feature.search

/**
 * The look of a global-search section item. The value is the `styleType` code of the section item.
 */
enum class StyleType(val value: Int) {
    DEFAULT_THEM(1),
    YELLOW_THEM(2),
}
