package net.fendevik.core.externalPartners

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.ui.presentation.data.PartnerType

class ExternalTokenRepository(
    private val remoteSource: ExternalPartnersDataSource,
    val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Emits one PartnerToken on ioDispatcher, with a null token when the response has no data.
     */
    fun fetchTokenFlow() = flow {
        when (PartnerType.NOON) {
            PartnerType.NOON -> emit(
                PartnerToken(
                    remoteSource.fetchExternalToken(partnerName = "1").data?.token
                )
            )
            else -> {}
        }
    }.flowOn(ioDispatcher)
}
