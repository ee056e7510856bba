/*
 * Partner request defaulting to page 0, 500 items, random-corner alignment.
 */
package net.fendevik.feature.prime

data class GetPartners(
    val page: Int = 0,
    val size: Int = 500,
    val alignmentStrategy: AlignmentStrategy = AlignmentStrategy.RANDOM_CORNER
) : GetPartnersRequest()
