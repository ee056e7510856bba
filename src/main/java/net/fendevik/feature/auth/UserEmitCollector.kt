package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.userinfo.domain.model.DomainUser

/**
 * Emits the stored user for every upstream value, ignoring the value itself.
 */
class UserEmitCollector(private val collector: FlowCollector<DomainUser>, private val user: DomainUser) :
    FlowCollector<Any?> {
    /**
     * Each upstream value yields one emission of the same user; empty upstream emits nothing.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(user)
    }
}
