/*
 * Fetches the current user from the remote source, saves it locally, then emits the same values as
 * a DomainUser. Defaults fill in missing fields before both steps, so the saved and emitted users
 * match.
 */
package net.fendevik.core.userinfo

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.userinfo.domain.model.DomainUser

internal class UserSyncFlowLambda(private val owner: UserRepositoryImpl) {
    suspend operator fun invoke(collector: FlowCollector<DomainUser>) {
        val remoteUser = owner.remote.fetchCurrentUser()
        // For example, a missing user id becomes Long.MIN_VALUE, missing text fields become empty
        // strings and a missing prime flag becomes false.
        val userId = remoteUser.userId ?: Long.MIN_VALUE
        val mobile = remoteUser.mobile.orEmpty()
        val name = remoteUser.name.orEmpty()
        val isPrime = remoteUser.isPrime ?: false
        owner.local.saveUser(
                user = UserLocal(
                        name = name,
                        userId = userId,
                        mobile = mobile,
                        isPrime = isPrime,
                        null
                )
        )
        collector.emit(
                DomainUser(
                        name = name,
                        userId = userId,
                        mobile = mobile,
                        isPrime = isPrime
                )
        )
    }
}
