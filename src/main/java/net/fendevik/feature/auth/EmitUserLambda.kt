/*
 * Wraps one fixed user in a callable that pushes it into a flow collector.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.userinfo.domain.model.DomainUser

/**
 * Emits the given user, ignoring the error.
 */
class EmitUserLambda(private val user: DomainUser) {
    /**
     * Suspends until the downstream collector has taken the user.
     */
    suspend operator fun invoke(collector: FlowCollector<DomainUser>, error: FendevikError?) = collector.emit(user)
}
