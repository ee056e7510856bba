/*
 * Adapts a collector of optional domain users so it can receive optional cached users, converting
 * each cached user into a domain user and passing it on.
 */
package net.fendevik.core.userinfo

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.userinfo.domain.model.DomainUser

class UserMapCollector(private val collector: FlowCollector<DomainUser?>) :
        FlowCollector<UserLocal?> {
    override suspend fun emit(value: UserLocal?) {
        collector.emit(
                value?.let {
                    DomainUser(
                            name = it.name,
                            userId = it.userId,
                            mobile = it.mobile,
                            isPrime = it.isPrime
                    )
                }
        )
    }
}
