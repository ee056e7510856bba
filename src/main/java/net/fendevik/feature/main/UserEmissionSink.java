/*
 * Takes in DomainUser emissions and discards them; the shared INSTANCE holds no state.
 */
package net.fendevik.feature.main;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import net.fendevik.core.userinfo.domain.model.DomainUser;

public final class UserEmissionSink implements FlowCollector {
    public static final UserEmissionSink INSTANCE = new UserEmissionSink();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // The cast throws ClassCastException for any value that is not a DomainUser; null passes
        // through.
        DomainUser domainUser = (DomainUser) value;
        return Unit.INSTANCE;
    }
}
