/*
 * Serves the user profile as flows: the stored profile comes from the local user source, the
 * remote one is produced on the IO dispatcher, and logout clears the stored user before deleting
 * all carts.
 */
package net.fendevik.core.userinfo

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.repository.CartRepository
import net.fendevik.core.userinfo.domain.model.DomainUser
import net.fendevik.core.userinfo.domain.repository.UserRepository

class UserRepositoryImpl(
    internal val remote: UserRemoteSource,
    internal val local: LocalUserSource,
    private val cartRepository: CartRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : UserRepository {
    /**
     * Each read wraps local.user in a new UserMapFlow, so every collector gets its own mapping
     * over the stored user.
     */
    override val localProfile: Flow<DomainUser?>
        @Suppress("UNCHECKED_CAST")
        get() = UserMapFlow(local.user) as Flow<DomainUser?>

    /**
     * Because of flowOn, the flow body runs on ioDispatcher, and each collection starts a fresh
     * sync with this repository.
     */
    override val remoteProfile: Flow<DomainUser>
        get() = flow { UserSyncFlowLambda(this@UserRepositoryImpl)(this) }.flowOn(ioDispatcher)

    // Logged in while a local profile is stored
    override val isLoggedIn: Flow<Boolean>
        @Suppress("UNCHECKED_CAST")
        get() = UserPresenceFlow(UserMapFlow(local.user)) as Flow<Boolean>

    /**
     * Carts are deleted only after local logout returns; if it throws, the carts remain.
     */
    override suspend fun logout() {
        local.logout()
        cartRepository.deleteAllCarts()
    }
}
