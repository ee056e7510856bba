package net.fendevik.feature.prime

/** An item of the auto-scrolling logo grid (AutoScrollingLazyRow's wrapper). */
typealias PrimeItem = UniqueWrapper

/** The grid's content-type lookup (ListItemSelector). */
typealias ItemContentType = (Any?) -> Any?

/** The partner requests of the prime screen (GetPartners). */
abstract class GetPartnersRequest

/** Another round of the same items, with fresh keys, for the grid to scroll on to. */
internal fun itemsToAppend(items: List<PrimeItem>): List<PrimeItem> = items.map { UniqueWrapper(it.item) }
