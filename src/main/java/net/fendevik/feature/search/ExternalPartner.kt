package net.fendevik.feature.search

/**
 * The partner an external search result belongs to, derived from the section's sub tab.
 */
enum class ExternalPartner {
    PIK,
    BLUE,
    NOON,
    UNKNOWN,
}
