package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector

class DeepLinkFetchFlow(
    private val dependencies: DeepLinkRemoteDependencies,
    private val type: String,
    private val id: String,
    private val channel: String,
    private val lang: String,
    private val commands: String
) {
    suspend fun invoke(flow: FlowCollector<DomainDeepLink>) {
        // A null url is emitted as an empty string rather than being skipped.
        flow.emit(DomainDeepLink(dependencies.fetchDeepLink(type = type, id = id, channel = channel, lang = lang, commands = commands).url ?: ""))
    }
}
