package net.fendevik.feature.more

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.fendevik.feature.more.data.remote.dto.GetBalanceResponseDto
import net.fendevik.feature.more.data.remote.dto.loyaltyPoints.GetLoyaltyPointsDto

/**
 * The wallet balance request (WalletBalanceService), bound in Koin under [MoreNavigator].
 */
interface WalletBalanceRemoteSource : MoreNavigator {
    suspend fun fetchBalance(): GetBalanceResponseDto
}

/**
 * The loyalty points request (LoyaltyPointsFetcher), bound in Koin under [MoreUiEvent].
 */
interface PagedFlowWrapper : MoreUiEvent {
    suspend fun fetchLoyaltyPoints(): GetLoyaltyPointsDto
}

/**
 * One balance fetch, emitted as a [PriceUpdate].
 */
fun WalletRemoteRepository.execute(): Flow<PriceUpdate> = flow {
    BalanceFlowCollector(this@execute).collect(this)
}

/**
 * One loyalty points fetch, emitted as a [CountUpdate].
 */
fun LoyaltyPointsRepository.getUserPoints(): Flow<CountUpdate> = flow {
    UserPointsFlow(this@getUserPoints).collect(this)
}

/**
 * The profile screen's user card; null until the stored user is read.
 */
data class ProfileUiResult(val userCard: UserCardModel? = null) {
    companion object {
        @JvmStatic
        fun ofUserCard(userCard: UserCardModel?): ProfileUiResult = ProfileUiResult(userCard)
    }
}
