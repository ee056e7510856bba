/*
 * Turns each optional domain user into a presence flag: true when a user is present, false when
 * the value is null.
 */
package net.fendevik.core.userinfo

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.userinfo.domain.model.DomainUser

class UserPresenceCollector(private val collector: FlowCollector<Boolean>) :
        FlowCollector<DomainUser?> {
    override suspend fun emit(value: DomainUser?) {
        collector.emit(value != null)
    }
}
