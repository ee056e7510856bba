package net.fendevik.feature.search

/**
 * Where a global-search section item comes from: one of our restaurants (its data is a restaurant)
 * or an external partner's store (its data is an external store with products). The value is the
 * `generalType` code of the section item.
 */
enum class GeneralType(val value: Int) {
    INTERNAL(1),
    EXTERNAL(2),
}
