package net.fendevik.feature.search

/**
 * How a global-search section item is laid out: the store alone, or the store with the items that
 * matched. The value is the `mainType` code of the section item.
 */
enum class MainType(val value: Int) {
    STORE(1),
    STORE_WITH_PRODUCTS(2),
}
