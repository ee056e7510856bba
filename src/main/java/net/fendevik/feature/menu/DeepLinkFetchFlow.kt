package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector

/**
 * The share link of a menu item: the five values go, in order, to fetchMenuItemDeepLink
 * (restaurant id, item id, title, description, image).
 */
class DeepLinkFetchFlow(
    private val dependencies: MenuDialogEvent,
    private val type: String,
    private val id: String,
    private val channel: String,
    private val lang: String,
    private val commands: String
) {
    suspend fun invoke(flow: FlowCollector<DomainDeepLink>) {
        // A null url is emitted as an empty string rather than being skipped.
        flow.emit(DomainDeepLink(dependencies.fetchMenuItemDeepLink(type, id, channel, lang, commands).url ?: ""))
    }
}
