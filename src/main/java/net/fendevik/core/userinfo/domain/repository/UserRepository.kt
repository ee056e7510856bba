package net.fendevik.core.userinfo.domain.repository

import kotlinx.coroutines.flow.Flow

import net.fendevik.core.userinfo.domain.model.DomainUser

/**
 * Profile comes from separate remote and local flows. logout suspends, so it must be called from a
 * coroutine. Callers read the flows as properties (`localProfile`) or through the functions
 * (`getLocalProfile()`); both give the same flow.
 */
@Suppress("INAPPLICABLE_JVM_NAME")
interface UserRepository {

    val isLoggedIn: Flow<Boolean>

    @JvmName("isLoggedInFlow")
    fun isLoggedIn(): Flow<Boolean> = isLoggedIn

    val remoteProfile: Flow<DomainUser>

    @JvmName("remoteProfileFlow")
    fun getRemoteProfile(): Flow<DomainUser> = remoteProfile

    /**
     * Emits null while no user is stored.
     */
    val localProfile: Flow<DomainUser?>

    @JvmName("localProfileFlow")
    fun getLocalProfile(): Flow<DomainUser?> = localProfile

    suspend fun logout()
}
