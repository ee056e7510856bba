/*
 * Base type of serializable local flag values, with three registered variants: DisabledFlagValue,
 * EnabledFlagValue and FeatureFlagValueCustom. Companion returns the lazily built sealed
 * serializer. That serializer writes a value's serial name and uses the name to choose the variant
 * serializer when decoding. The serializer is created once, on first use.
 */
package net.fendevik.core.flagvent;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public abstract class FlagValueLocal {
    public FlagValueLocal() {
    }

    public FlagValueLocal(int marker) {
    }

    public static final FlagValueLocalSerializerCompanion Companion = new FlagValueLocalSerializerCompanion();

    public static final Lazy cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> {
        KClass baseClass = Reflection.getOrCreateKotlinClass(FlagValueLocal.class);
        // The subclasses and subclassSerializers arrays are paired by index. A new variant must be
        // added at the same position in both arrays, or values would be encoded with the wrong
        // serializer.
        KClass[] subclasses = {Reflection.getOrCreateKotlinClass(DisabledFlagValue.class),
                Reflection.getOrCreateKotlinClass(EnabledFlagValue.class),
                Reflection.getOrCreateKotlinClass(FeatureFlagValueCustom.class)};
        KSerializer[] subclassSerializers = {
                new ObjectSerializer<>("net.fendevik.core.flagvent.data.local.data.FlagValueLocal.Disabled", DisabledFlagValue.INSTANCE, new Annotation[0]),
                new ObjectSerializer<>("net.fendevik.core.flagvent.data.local.data.FlagValueLocal.Enabled", EnabledFlagValue.INSTANCE, new Annotation[0]),
                RemoteFlagValueSerializer.INSTANCE};
        // This base serial name identifies the polymorphic family, and the three variant names
        // listed above tell the cases apart.
        return new SealedClassSerializer<>("net.fendevik.core.flagvent.data.local.data.FlagValueLocal",
                baseClass, subclasses, subclassSerializers, new Annotation[0]);
    });
}
