/*
 * Returns the CartSnapshot serializer singleton through an instance method.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

public final class CartSnapshotSerializerHolder {
    public final KSerializer<CartSnapshot> serializer() {
        return CartSnapshotSerializer.INSTANCE;
    }
}
