package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector(
    private val collector: FlowCollector<List<UiBanner>>
) : FlowCollector<List<DomainBanner>> {
    override suspend fun emit(value: List<DomainBanner>) {
        val uiList = value.map {
            UiBanner(
                id = it.id,
                imageUrl = it.bannerUrl,
                title = it.bannerText,
                bannerType = BannerType.valueOf(it.bannerType),
                bannerLink = it.bannerLink
            )
        }
        collector.emit(uiList)
    }
}
