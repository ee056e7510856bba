/*
 * Adapts a collector of UI banners so it accepts domain banner lists, converting each list before
 * passing it on.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector(
    private val collector: FlowCollector<List<UiBanner>>
) : FlowCollector<List<DomainBanner>> {
    override suspend fun emit(value: List<DomainBanner>) {
        val uiList = value.mapNotNull {
            // Banners whose type string matches no BannerType name exactly, case included, are
            // dropped instead of failing.
            val type = BannerType.values().firstOrNull { t -> t.name == it.bannerType }
                ?: return@mapNotNull null
            UiBanner(
                id = it.id,
                imageUrl = it.bannerUrl,
                title = it.bannerText,
                bannerType = type,
                bannerLink = it.bannerLink
            )
        }
        collector.emit(uiList)
    }
}
