/*
 * Returns the SelectedPaymentMethod serializer singleton through an instance method, so callers
 * need no direct reference.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod;

public final class SelectedPaymentMethodSerializerHolder {
    public final KSerializer<SelectedPaymentMethod> serializer() {
        return SelectedPaymentMethodSerializer.INSTANCE;
    }
}
