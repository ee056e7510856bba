/*
 * Binds a fixed int to a one-argument click callback so it can run as a no-argument function; each
 * invoke passes the boxed value.
 */
package net.fendevik.feature.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallback implements Function0 {
    public final Function1 onClick;
    public final int value;

    public IntCallback(Function1 onClick, int value) {
        this.onClick = onClick;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        this.onClick.invoke(Integer.valueOf(this.value));
        return Unit.INSTANCE;
    }
}
