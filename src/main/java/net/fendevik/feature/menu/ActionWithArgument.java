/*
 * Wraps a one-argument callback with a coupon so the pair can run as a no-argument function;
 * invoke passes the stored coupon and returns Unit.
 */
package net.fendevik.feature.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionWithArgument implements Function0 {
    public final Function1 action;
    public final UICoupon argument;

    public ActionWithArgument(Function1 action, UICoupon argument) {
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(this.argument);
        return Unit.INSTANCE;
    }
}
