package net.fendevik.core.userinfo.domain.repository

import kotlinx.coroutines.flow.Flow
import net.fendevik.core.userinfo.domain.model.DomainUser

/**
 * Profile comes from separate remote and local flows. logout suspends, so it must be called from a
 * coroutine.
 */
internal interface UserRepository {
    fun isLoggedIn(): Flow<Boolean>
    fun getRemoteProfile(): Flow<DomainUser>
    fun getLocalProfile(): Flow<DomainUser>
    suspend fun logout()
}
