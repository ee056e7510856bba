package net.fendevik.core.externalPartners

import net.fendevik.core.externalPartners.data.remote.dto.GenerateExternalTokenResponseDto

/**
 * Fetches a partner's external token; ExternalTokenApi implements it.
 */
interface ExternalPartnersDataSource {

    suspend fun fetchExternalToken(partnerName: String): GenerateExternalTokenResponseDto
}
