/*
 * Represents the enabled variant of FlagValueLocal as a serializable singleton. Any
 * EnabledFlagValue equals INSTANCE because equality checks only the type. The serializer writes
 * the object under a fixed serial name with no fields.
 */
package net.fendevik.core.flagvent;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class EnabledFlagValue extends FlagValueLocal {
    public static final EnabledFlagValue INSTANCE = new EnabledFlagValue();

    /**
     * This name must stay identical to the Enabled entry in FlagValueLocal's sealed serializer.
     * PUBLICATION may build more than one serializer under contention, but callers all see the
     * first one stored.
     */
    public static final Lazy cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("net.fendevik.core.flagvent.data.local.data.FlagValueLocal.Enabled", EnabledFlagValue.INSTANCE, new Annotation[0]));

    public EnabledFlagValue() {
        super(0);
    }

    @Override
    public String toString() {
        return "Enabled";
    }

    @Override
    public int hashCode() {
        // A constant hash suits type-only equality, because equal instances always hash alike.
        return -623280819;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof EnabledFlagValue;
        }
    }

    public final KSerializer<EnabledFlagValue> serializer() {
        return (KSerializer) cachedSerializer.getValue();
    }
}
