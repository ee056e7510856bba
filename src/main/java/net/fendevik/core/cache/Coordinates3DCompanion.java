/*
 * Returns the shared DeliveryOfferEntitySerializer instance as the serializer for Coordinates3D.
 */
package net.fendevik.core.cache;

import kotlinx.serialization.KSerializer;

public final class Coordinates3DCompanion {
  public final KSerializer<Coordinates3D> serializer() {
    return DeliveryOfferEntitySerializer.INSTANCE;
  }
}
