package net.fendevik.feature.home

/**
 * How a vertical tab opens, matched on the tab's navigationType string from the backend; an
 * unknown or missing value falls back to INTERNAL (see VerticalTabsFlowCollector).
 */
enum class NavigationType(val value: String) {
    INTERNAL("internal"),
}
