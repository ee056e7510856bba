/*
 * Represents the disabled variant of FlagValueLocal as a serializable singleton. Equality goes by
 * type, so every DisabledFlagValue equals INSTANCE. Its serializer encodes the object under a
 * fixed serial name with no fields.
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
public final class DisabledFlagValue extends FlagValueLocal {
    public static final DisabledFlagValue INSTANCE = new DisabledFlagValue();

    /**
     * The serial name matches the one FlagValueLocal registers for this variant, so both
     * serializers use the same name. With PUBLICATION, concurrent first calls may each build a
     * serializer, but only one is kept and returned.
     */
    public static final Lazy cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
            () -> new ObjectSerializer<>("net.fendevik.core.flagvent.data.local.data.FlagValueLocal.Disabled", DisabledFlagValue.INSTANCE, new Annotation[0]));

    public DisabledFlagValue() {
        super(0);
    }

    @Override
    public String toString() {
        return "Disabled";
    }

    @Override
    public int hashCode() {
        // A fixed constant keeps hashCode consistent with equals, because all instances compare
        // equal.
        return 781879792;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            return other instanceof DisabledFlagValue;
        }
    }

    public final KSerializer<DisabledFlagValue> serializer() {
        return (KSerializer) cachedSerializer.getValue();
    }
}
